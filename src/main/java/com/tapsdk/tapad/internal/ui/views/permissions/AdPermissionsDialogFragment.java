/*
 * Shows an ad's permission list as a frameless, full-screen dialog. newInstance puts an
 * AdPermissionCollections parcelable into the fragment arguments. After the layout is inflated,
 * onViewCreated looks up the toolbar and list views, then wires them: both toolbar buttons dismiss
 * the dialog, and a PermissionGroupAdapter is attached when the arguments hold at least one group.
 * onStart runs once the dialog window exists and stretches it to match its parent, with a
 * transparent background and fullscreen flags.
 */
package com.tapsdk.tapad.internal.ui.views.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.internal.widget.base.BaseDialogFragment;
import com.tapsdk.tapad.model.entities.AdPermissionCollections;

import util.WindowUtils;

@Keep
public class AdPermissionsDialogFragment extends BaseDialogFragment {

    public static final String TAG = "AdPermissions";
    /**
     * Bundle key that newInstance writes the collections under and initView reads them back from.
     */
    public static final String ARGUMENT_PERMISSION_COLLECTIONS = "argument_permission_collections";

    /**
     * Filled by bindView; initView gives it a layout manager and adapter only when there is
     * something to show.
     */
    protected RecyclerView permissionsRecyclerView;

    private ImageView backImageView;
    private ImageView closeImageView;
    private TextView titleTextView;

    /**
     * Looks up the toolbar and list views in the inflated layout. It must run before initView,
     * whose listener and text calls would otherwise hit null fields.
     */
    private void bindView(View view) {
        backImageView = view.findViewById(ResourceIds.tapad_toolbar_back);
        closeImageView = view.findViewById(ResourceIds.tapad_toolbar_close);
        titleTextView = view.findViewById(ResourceIds.tapad_toolbar_title);
        permissionsRecyclerView = view.findViewById(ResourceIds.tapad_permissions_recyclerview);
    }

    /**
     * The collections travel in the arguments bundle rather than a field, so the framework can
     * restore them when it recreates the fragment.
     */
    public static AdPermissionsDialogFragment newInstance(AdPermissionCollections adPermissionCollections){
        AdPermissionsDialogFragment fragment = new AdPermissionsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_PERMISSION_COLLECTIONS, adPermissionCollections);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns at once if the host activity is gone or destroyed, so no listeners or adapter are
     * set in that case.
     */
    protected void initView() {
        Activity activity = getActivity();

        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Back and close behave the same: each only dismisses the dialog, and only if it is
        // showing.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
            }
        });
        titleTextView.setText(StringIds.permissionsTitle);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissIfShowing();
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            AdPermissionCollections adPermissionCollections = args.getParcelable(ARGUMENT_PERMISSION_COLLECTIONS);
            // The adapter is set when either group is non-null. The adapter does its own
            // filtering, so non-null but empty groups give an attached list with zero rows.
            if(adPermissionCollections != null && (adPermissionCollections.sensitivePermissionGroup != null || adPermissionCollections.generalPermissionGroup != null)){
                // Vertical, not reversed: the adapter's rows appear top to bottom in the order it
                // built them.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                permissionsRecyclerView.setLayoutManager(linearLayoutManager);
                permissionsRecyclerView.setAdapter(new PermissionGroupAdapter(adPermissionCollections.sensitivePermissionGroup, adPermissionCollections.generalPermissionGroup, activity));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame, so the inflated layout supplies the whole
        // appearance.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_NoActionBar_TranslucentDecor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(LayoutIds.tapad_dialog_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        // The dialog and its window are checked because onStart can run when either is absent; the
        // window edits below would fail on null.
        Dialog dialog = getDialog();
        if (activity == null
                || activity.isDestroyed()
                || dialog == null
                || dialog.getWindow() == null
        ) {
            return;
        }

        // Attributes are edited on the window's own object, then written back with setAttributes
        // so the match-parent size takes effect.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Transparent background keeps the window's default background from showing around the
        // layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Applied last, after the size, background and fullscreen flag are set on the same window.
        WindowUtils.applyFullScreen(getDialog().getWindow());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before initView uses them.
        bindView(view);
        initView();
    }
}

/*
 * Shows an ad's app card in a full-screen translucent dialog. The opener must call
 * setDownloadPresenter before the view is built, because onCreateView hands that presenter to the
 * card. The card is the landscape or the portrait bottom banner, chosen by the orientation at
 * creation. A self-reposting Runnable redraws the card every 300 ms from view creation until
 * onDestroyView. An outside tap or back reports onClose, and the dialog's dismissal then reports
 * onDismiss.
 */
package floating;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.ui.views.banner.FloatBottomLandscapeBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.FloatBottomPortraitBannerView;
import com.tapsdk.tapad.internal.widget.base.BaseDialogFragment;
import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * The floating layer: the ad's app card with its download button over the screen's bottom edge,
 * sharing the opener's DownloadPresenter. A tap beside the card or back closes it.
 */
public class FloatingDialogFragment extends BaseDialogFragment {

    public interface FloatingDialogListener {
        void onDismiss();

        /**
         * The user closed the layer; onDismiss follows.
         */
        void onClose();
    }

    private static final String ARGUMENT_AD = "ad";
    /**
     * The card has no callback from the presenter (that goes to the opener), so it is redrawn
     * from the presenter's state this often.
     */
    private static final long REFRESH_MILLIS = 300;

    private DownloadPresenter downloadPresenter;
    private FloatingDialogListener listener;
    /**
     * The card is either the landscape or the portrait banner view, and refresh casts it
     * accordingly.
     */
    private View card;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Any card that is not landscape is taken as portrait, the only other kind
            // onCreateView makes.
            if (card instanceof FloatBottomLandscapeBannerView) {
                ((FloatBottomLandscapeBannerView) card).updateInteractionLayout();
            } else {
                ((FloatBottomPortraitBannerView) card).updateInteractionLayout();
            }
            // Reposting keeps the redraw going until onDestroyView removes the callback.
            card.postDelayed(this, REFRESH_MILLIS);
        }
    };

    public static FloatingDialogFragment newInstance(AdInfo adInfo) {
        FloatingDialogFragment fragment = new FloatingDialogFragment();
        Bundle args = new Bundle();
        // Arguments outlive a recreation of the fragment. The presenter and the listener are plain
        // fields and must be set again on a new instance.
        args.putParcelable(ARGUMENT_AD, adInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDownloadPresenter(DownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    public void setListener(FloatingDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus a translucent theme let the root fill the screen while the opener stays
        // visible behind it.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AdInfo adInfo = getArguments().getParcelable(ARGUMENT_AD);
        FrameLayout root = new FrameLayout(getActivity());
        // The root covers the whole screen, so this catches taps beside the card. onClose is
        // called before the dismissal.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
                dismissIfShowing();
            }
        });
        // Orientation is read only here, when the view is built, so the choice of card holds for
        // the life of this view.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FloatBottomLandscapeBannerView landscapeCard = new FloatBottomLandscapeBannerView(getActivity(), null);
            landscapeCard.render(getActivity(), adInfo, downloadPresenter);
            card = landscapeCard;
        } else {
            FloatBottomPortraitBannerView portraitCard = new FloatBottomPortraitBannerView(getActivity(), null);
            portraitCard.render(getActivity(), adInfo, downloadPresenter);
            card = portraitCard;
        }
        // Taps on the card stay on the card.
        card.setClickable(true);
        root.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Posting runs the first redraw after the card is attached, and refresh then repeats
        // itself.
        card.post(refresh);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Without this, refresh would keep reposting on a detached card.
        card.removeCallbacks(refresh);
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}

/*
 * Turns a sensitive and a general permission group into one flat row list for a RecyclerView. The
 * constructor builds the list once: sensitive group first, then general. Each group that passes
 * checkPermissionValid adds a header row, then one row per entry that has a non-empty title and
 * description. Each row stores a view type (0 header, 1 content); getItemViewType reads it,
 * onCreateViewHolder picks the layout from it, and onBindViewHolder casts both row and holder by
 * it. Example: sensitive with three entries, one with an empty description, and general null gives
 * [header, content, content], so the count is 3.
 */
package com.tapsdk.tapad.internal.ui.views.permissions;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.StringIds;
import com.tapsdk.tapad.model.entities.PermissionContent;
import com.tapsdk.tapad.model.entities.PermissionDetails;
import com.tapsdk.tapad.model.entities.PermissionGroup;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PermissionGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Pairs a payload with its view type. Types are set only by the two factories below, which
     * keeps the type matched to the subclass.
     */
    static class ListItem<U> {
        protected U data;
        protected int viewType;

        private ListItem(int viewType, U data) {
            this.viewType = viewType;
            this.data = data;
        }

        public int getViewType() {
            return viewType;
        }
    }

    static class HeaderItem extends ListItem<String> {

        private HeaderItem(int viewType, String data) {
            super(viewType, data);
        }

        /**
         * Header rows are always type 0, which onCreateViewHolder maps to the header layout.
         */
        public static HeaderItem fromText(String text) {
            return new HeaderItem(0, text);
        }
    }

    static class ContentItem extends ListItem<Pair<String, String>> {

        private ContentItem(int viewType, Pair<String, String> pair) {
            super(viewType, pair);
        }

        /**
         * Content rows are always type 1 and hold the pair (title, description). The constructor
         * only passes entries whose fields are both non-empty.
         */
        public static ContentItem fromContent(PermissionContent permissionContent) {
            return new ContentItem(1, Pair.create(permissionContent.title, permissionContent.description));
        }
    }

    /**
     * Built in the constructor; insertion order is display order.
     */
    List<ListItem> dataList = new ArrayList<>();

    public PermissionGroupAdapter(PermissionGroup sensitivePermissionGroup, PermissionGroup generalPermissionGroup, Context context) {
        if (checkPermissionValid(sensitivePermissionGroup)) {
            // The header is added before any entries are filtered. If every entry then fails the
            // check, the header still appears with no rows under it.
            dataList.add(HeaderItem.fromText(context.getResources().getString(StringIds.sensitiveHeader)));
            for (PermissionContent permissionContent : sensitivePermissionGroup.permissionDetails.permissionContentList) {

                // Entries that are null, or have a null or empty title or description, are skipped
                // silently.
                if (permissionContent != null
                        && permissionContent.title != null
                        && permissionContent.title.length() > 0
                        && permissionContent.description != null
                        && permissionContent.description.length() > 0) {
                    dataList.add(ContentItem.fromContent(permissionContent));
                }
            }
        }

        // The general group is handled the same way and is always placed after the sensitive rows.
        if (checkPermissionValid(generalPermissionGroup)) {
            dataList.add(HeaderItem.fromText(context.getResources().getString(StringIds.generalHeader)));
            for (PermissionContent permissionContent : generalPermissionGroup.permissionDetails.permissionContentList) {

                if (permissionContent != null
                        && permissionContent.title != null
                        && permissionContent.title.length() > 0
                        && permissionContent.description != null
                        && permissionContent.description.length() > 0) {
                    dataList.add(ContentItem.fromContent(permissionContent));
                }
            }
        }
    }

    /**
     * True only for a non-null group whose details and content list are non-null and whose list is
     * non-empty. This also keeps the constructor's for-each off a null list.
     */
    private boolean checkPermissionValid(PermissionGroup permissionGroup) {
        return permissionGroup != null
                && permissionGroup.permissionDetails != null
                && permissionGroup.permissionDetails.permissionContentList != null
                && permissionGroup.permissionDetails.permissionContentList.size() > 0;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type stored in the row, not the position, so headers and content can be
        // interleaved in any order.
        return dataList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts hold because type 0 rows are only ever HeaderItem, and onCreateViewHolder
        // gives type 0 a HeaderViewHolder.
        if (getItemViewType(position) == 0) {
            HeaderItem headerItem = (HeaderItem) dataList.get(position);
            ((HeaderViewHolder) holder).header.setText(headerItem.data);

        } else {
            ContentItem contentItem = (ContentItem) dataList.get(position);
            ((DetailViewHolder) holder).title.setText(contentItem.data.first);
            ((DetailViewHolder) holder).description.setText(contentItem.data.second);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the header layout; every other value gets the detail layout.
        if (viewType == 0) {
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(LayoutIds.permission_header_item_layout, parent, false);
            return new HeaderViewHolder(itemView);
        } else {
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(LayoutIds.permission_detail_item_layout, parent, false);
            return new DetailViewHolder(itemView);
        }
    }

    /**
     * Empties the rows; no notify call is made here.
     */
    public void reset() {
        dataList.clear();
    }

    /**
     * Holds the single text view that a header row's string is bound into.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView header;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(ResourceIds.permission_header_textview);
        }
    }

    /**
     * Its fields are private but still reachable from onBindViewHolder, because the class is
     * nested.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {
        private final TextView description;
        private final TextView title;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            description = itemView.findViewById(ResourceIds.permission_detail_description);
            title = itemView.findViewById(ResourceIds.permission_detail_title);
        }
    }
}

/*
 * Holds nine lists of NamedParam header entries, one per ad event: landing, view, click, deep-link
 * open, download start, download finish, install start, installed and video view. The EntryBatch
 * constructor fills each list from the EntryBatch getter of the same name through convertItems.
 * The Parcel constructor and writeToParcel move the same nine lists across a Parcel in one fixed
 * order. Every list starts as an empty ArrayList, so a list with no source entries stays empty
 * instead of null.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ActionLists implements Parcelable {

    List<NamedParam> landingHeaders = new ArrayList<>();
    List<NamedParam> viewMonitorHeaders = new ArrayList<>();
    List<NamedParam> clickMonitorHeaders = new ArrayList<>();
    List<NamedParam> openDeepLinkMonitorHeaders = new ArrayList<>();
    List<NamedParam> downloadStartMonitorHeaders = new ArrayList<>();
    List<NamedParam> downloadFinishMonitorHeaders = new ArrayList<>();
    List<NamedParam> installStartMonitorHeaders = new ArrayList<>();
    List<NamedParam> installedMonitorHeaders = new ArrayList<>();
    List<NamedParam> videoViewMonitorHeaders = new ArrayList<>();

    /**
     * Each list gets the converted result of its matching getter. A null getter result adds
     * nothing, so the list stays empty.
     */
    public ActionLists(EntryBatch entryBatch) {

        landingHeaders.addAll(convertItems(entryBatch.getLandingHeaders()));
        viewMonitorHeaders.addAll(convertItems(entryBatch.getViewMonitorHeaders()));
        clickMonitorHeaders.addAll(convertItems(entryBatch.getClickMonitorHeaders()));
        openDeepLinkMonitorHeaders.addAll(convertItems(entryBatch.getOpenDeepLinkMonitorHeaders()));
        downloadStartMonitorHeaders.addAll(convertItems(entryBatch.getDownloadStartMonitorHeaders()));
        downloadFinishMonitorHeaders.addAll(convertItems(entryBatch.getDownloadFinishMonitorHeaders()));
        installStartMonitorHeaders.addAll(convertItems(entryBatch.getInstallStartMonitorHeaders()));
        installedMonitorHeaders.addAll(convertItems(entryBatch.getInstalledMonitorHeaders()));
        videoViewMonitorHeaders.addAll(convertItems(entryBatch.getVideoViewMonitorHeaders()));
    }

    /**
     * Wraps each NamedItemList in a new NamedParam and keeps the source order. For example, two
     * items give a two-element list. A null input gives an empty list, so callers can call addAll
     * without a null check.
     */
    private List<NamedParam> convertItems(List<NamedItemList> items) {
        List<NamedParam> namedParamList = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                NamedParam namedParam = new NamedParam(items.get(i));
                namedParamList.add(namedParam);
            }
        }
        return namedParamList;
    }

    /**
     * Reads the lists in exactly the order writeToParcel writes them. Reordering either side would
     * load one event's headers into another event's list without any error. Each read goes into a
     * list that the field initializers have already created.
     */
    public ActionLists(Parcel in) {
        in.readTypedList(landingHeaders, NamedParam.CREATOR);
        in.readTypedList(viewMonitorHeaders, NamedParam.CREATOR);
        in.readTypedList(clickMonitorHeaders, NamedParam.CREATOR);
        in.readTypedList(openDeepLinkMonitorHeaders, NamedParam.CREATOR);
        in.readTypedList(downloadStartMonitorHeaders, NamedParam.CREATOR);
        in.readTypedList(downloadFinishMonitorHeaders, NamedParam.CREATOR);
        in.readTypedList(installStartMonitorHeaders, NamedParam.CREATOR);
        in.readTypedList(installedMonitorHeaders, NamedParam.CREATOR);
        in.readTypedList(videoViewMonitorHeaders, NamedParam.CREATOR);
    }

    public static final Creator<ActionLists> CREATOR = new Creator<ActionLists>() {
        @Override
        public ActionLists createFromParcel(Parcel in) {
            return new ActionLists(in);
        }

        @Override
        public ActionLists[] newArray(int size) {
            return new ActionLists[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format that the Parcel constructor reads back. A new list
        // must be added at the same position on both sides.
        dest.writeTypedList(landingHeaders);
        dest.writeTypedList(viewMonitorHeaders);
        dest.writeTypedList(clickMonitorHeaders);
        dest.writeTypedList(openDeepLinkMonitorHeaders);
        dest.writeTypedList(downloadStartMonitorHeaders);
        dest.writeTypedList(downloadFinishMonitorHeaders);
        dest.writeTypedList(installStartMonitorHeaders);
        dest.writeTypedList(installedMonitorHeaders);
        dest.writeTypedList(videoViewMonitorHeaders);
    }
}

package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Nine tracking lists, one per ad event, each holding NamedParam entries. Lists are never null:
 * each starts empty at declaration.
 */
public class ActionLists implements Parcelable {

    List<NamedParam> clickTracks = new ArrayList<>();
    List<NamedParam> showTracks = new ArrayList<>();
    List<NamedParam> closeTracks = new ArrayList<>();
    List<NamedParam> skipTracks = new ArrayList<>();
    List<NamedParam> downloadTracks = new ArrayList<>();
    List<NamedParam> installTracks = new ArrayList<>();
    List<NamedParam> openTracks = new ArrayList<>();
    List<NamedParam> playTracks = new ArrayList<>();
    List<NamedParam> endTracks = new ArrayList<>();

    /**
     * Each list is filled from the matching EntryBatch getter. A null source list leaves that
     * event's list empty.
     */
    public ActionLists(EntryBatch entryBatch) {

        clickTracks.addAll(convertItems(entryBatch.getClickTracks()));
        showTracks.addAll(convertItems(entryBatch.getShowTracks()));
        closeTracks.addAll(convertItems(entryBatch.getCloseTracks()));
        skipTracks.addAll(convertItems(entryBatch.getSkipTracks()));
        downloadTracks.addAll(convertItems(entryBatch.getDownloadTracks()));
        installTracks.addAll(convertItems(entryBatch.getInstallTracks()));
        openTracks.addAll(convertItems(entryBatch.getOpenTracks()));
        playTracks.addAll(convertItems(entryBatch.getPlayTracks()));
        endTracks.addAll(convertItems(entryBatch.getEndTracks()));
    }

    /**
     * Converts in source order, one NamedParam per item. A null input gives an empty list, not
     * null.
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
     * readTypedList fills the already-created lists, which works because field initializers run
     * before this body. The nine reads must keep writeToParcel's order, since lists are not
     * labelled in the parcel.
     */
    public ActionLists(Parcel in) {
        in.readTypedList(clickTracks, NamedParam.CREATOR);
        in.readTypedList(showTracks, NamedParam.CREATOR);
        in.readTypedList(closeTracks, NamedParam.CREATOR);
        in.readTypedList(skipTracks, NamedParam.CREATOR);
        in.readTypedList(downloadTracks, NamedParam.CREATOR);
        in.readTypedList(installTracks, NamedParam.CREATOR);
        in.readTypedList(openTracks, NamedParam.CREATOR);
        in.readTypedList(playTracks, NamedParam.CREATOR);
        in.readTypedList(endTracks, NamedParam.CREATOR);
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
        // Order here defines the parcel layout: click, show, close, skip, download, install, open,
        // play, end.
        dest.writeTypedList(clickTracks);
        dest.writeTypedList(showTracks);
        dest.writeTypedList(closeTracks);
        dest.writeTypedList(skipTracks);
        dest.writeTypedList(downloadTracks);
        dest.writeTypedList(installTracks);
        dest.writeTypedList(openTracks);
        dest.writeTypedList(playTracks);
        dest.writeTypedList(endTracks);
    }
}

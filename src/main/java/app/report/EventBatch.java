/*
 * Holds copies of event URL templates and monitor headers, hands them to MonitorReporter on send,
 * and carries them across a Parcel. The constructor copies both lists into its own, so later adds
 * or removes on the caller's lists do not reach the batch. send passes the event type together
 * with the stored templates to UrlUtils.build.
 */
package app.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.tapsdk.tapad.model.entities.NamedParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.UrlUtils;

/**
 * Parcelable set of event URL templates and the headers that are sent together with them through
 * MonitorReporter.
 */
public class EventBatch implements Parcelable {
    final List<String> urls = new ArrayList<>();
    final List<NamedParam> monitorHeaders = new ArrayList<>();

    public EventBatch(List<String> eventUrlTemplates, List<NamedParam> headers) {
        urls.addAll(eventUrlTemplates);
        monitorHeaders.addAll(headers);
    }

    void send(int eventType, Map<String, String> extraParams) {
        // The extra params and stored headers go unchanged with every call, and no record of a
        // send is kept, so repeated calls report again.
        MonitorReporter.getInstance().report(UrlUtils.build(urls, eventType), extraParams, monitorHeaders);
    }

    /**
     * The read order must match writeToParcel: URLs first, then headers.
     */
    protected EventBatch(Parcel in) {
        in.readStringList(urls);
        in.readTypedList(monitorHeaders, NamedParam.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(urls);
        dest.writeTypedList(monitorHeaders);
    }

    public static final Creator<EventBatch> CREATOR = new Creator<EventBatch>() {
        @Override
        public EventBatch createFromParcel(Parcel in) {
            return new EventBatch(in);
        }

        @Override
        public EventBatch[] newArray(int size) {
            return new EventBatch[size];
        }
    };
}

/*
 * Pairs a ViewTracker with an EventBatch so both can travel through one Parcel and be triggered by
 * one report call. writeToParcel stores the tracker before the batch, and the Parcel constructor
 * must read them back in that same order.
 */
package app.report;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class TrackerBundle implements Parcelable {
    public ViewTracker viewTracker;
    public EventBatch eventBatch;

    public TrackerBundle(ViewTracker viewTracker, EventBatch eventBatch) {
        this.viewTracker = viewTracker;
        this.eventBatch = eventBatch;
    }

    protected TrackerBundle(Parcel in) {
        viewTracker = in.readParcelable(ViewTracker.class.getClassLoader());
        eventBatch = in.readParcelable(EventBatch.class.getClassLoader());
    }

    public static final Creator<TrackerBundle> CREATOR = new Creator<TrackerBundle>() {
        @Override
        public TrackerBundle createFromParcel(Parcel in) {
            return new TrackerBundle(in);
        }

        @Override
        public TrackerBundle[] newArray(int size) {
            return new TrackerBundle[size];
        }
    };

    /**
     * @param eventType           事件类型
     * @param extraExposureParams 曝光宏替换参数
     */
    public void report(int eventType, Map<String, String> extraExposureParams) {
        // Under the new view monitor, a click supplement is sent before the event batch; the
        // tracker's clicked flag limits that to one supplement. Both fields must be non-null here.
        if (viewTracker.newViewMonitor) viewTracker.reportClickSupplement();
        eventBatch.send(eventType, extraExposureParams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(viewTracker, flags);
        dest.writeParcelable(eventBatch, flags);
    }
}

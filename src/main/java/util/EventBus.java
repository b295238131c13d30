/*
 * A singleton around one PublishSubject. post pushes an event in, and ofType filters the stream by
 * class; nothing is replayed to late subscribers.
 */
package util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The SDK's one event bus: a posted event reaches every subscriber of its type that is subscribed
 * at that moment.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * toSerialized lets post be called from several threads at once.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> ofType(Class<T> type) {
        return subject.ofType(type);
    }
}

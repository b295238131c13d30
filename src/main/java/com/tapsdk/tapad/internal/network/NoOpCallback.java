/*
 * An Observable source whose subscribe does nothing, so a subscriber gets no item, no error and no
 * completion.
 */
package com.tapsdk.tapad.internal.network;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class NoOpCallback implements ObservableOnSubscribe<Object> {

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
    }
}

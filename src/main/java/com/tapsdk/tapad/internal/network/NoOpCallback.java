package com.tapsdk.tapad.internal.network;

import reactive.Emitter;
import reactive.OnSubscribe;

/**
 * Subscription body that emits nothing: no value, no completion and no error.
 */
class NoOpCallback implements OnSubscribe<Object> {

    @Override
    public void subscribe(Emitter<Object> emitter) {
    }
}

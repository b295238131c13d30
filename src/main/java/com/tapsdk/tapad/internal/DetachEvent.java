package com.tapsdk.tapad.internal;

/**
 * Tells a presenter that its view has left the window, so it stops calling the view back.
 */
public class DetachEvent {
}

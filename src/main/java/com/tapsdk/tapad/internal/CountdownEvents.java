/*
 * Two empty marker classes, told apart only by their type.
 */
package com.tapsdk.tapad.internal;

/**
 * Events that hold and continue a CountdownTimer.
 */
public final class CountdownEvents {

    public static class PauseEvent {
    }

    public static class ResumeEvent {
    }
}

/*
 * Two empty marker classes; the receiver tells them apart by type alone.
 */
package com.tapsdk.tapad.internal;

/**
 * Events of the ad's video player, sent to the presenter when playback pauses or plays again.
 */
public final class PlayerActions {

    public static class PlayAction {
    }

    public static class PauseAction {
    }
}

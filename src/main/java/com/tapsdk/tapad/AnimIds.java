/*
 * Three public constants all alias the one tapad_bubble_in animation resource, so every name loads
 * the same animation.
 */
package com.tapsdk.tapad;

/**
 * Animation ids: the entrance of the passive-transfer bubble, under the names its callers use.
 */
public final class AnimIds {
    public static final int bubbleAnim = R.anim.tapad_bubble_in;
    public static final int bubbleEnter = R.anim.tapad_bubble_in;
    public static final int bubble_fade_in = R.anim.tapad_bubble_in;
}

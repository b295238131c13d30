package com.tapsdk.tapad.stub.activity;

/**
 * The video interstitial for landscape ad spaces: the portrait one's player, countdown and banners
 * in its layout, which fills either orientation; the manifest holds it in landscape.
 */
public class Stub_Interstitial_Video_Landscape_Activity extends Stub_Interstitial_Video_Portrait_Activity {
}

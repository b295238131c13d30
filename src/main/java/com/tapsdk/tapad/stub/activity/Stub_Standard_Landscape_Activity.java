package com.tapsdk.tapad.stub.activity;

/**
 * The reward video for landscape ad spaces: the portrait one's player and layout, which fills
 * either orientation; the manifest holds it in landscape.
 */
public class Stub_Standard_Landscape_Activity extends Stub_Standard_Portrait_Activity {
}

package com.tapsdk.tapad.model.entities;

import androidx.annotation.Keep;

/**
 * The SDK settings the ad server hands out. loseNoticeTemplate is the URL template of a bidding
 * loss notice for an ad that was never received.
 */
@Keep
public class AdConfiguration {

    public String loseNoticeTemplate;
}

package com.tapsdk.tapad;

/**
 * The app's say over what the SDK may collect. The SDK collects nothing it governs, so it has
 * nothing to override yet.
 */
public abstract class TapAdCustomController {
}

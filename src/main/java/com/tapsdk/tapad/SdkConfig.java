/*
 * Holds process-wide SDK settings in static fields that callers read through static getters, with
 * defaults of an empty tag, no interceptor list, debug off and log level NONE.
 */
package com.tapsdk.tapad;

import callback.Callback;
import com.tapsdk.tapad.internal.tracker.experiment.entities.ExperimentConfig;
import com.tapsdk.tapad.model.entities.EventBatch;
import logging.Logging;

import java.util.List;

public class SdkConfig {

    public static boolean isTestMode() {
        return false;
    }

    private static volatile String tag = "";

    public static String getTag() {
        return tag;
    }

    /**
     * Starts null, so callers of getInterceptors must handle a null list.
     */
    private static volatile List<Interceptor> interceptors;

    public static List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * Package-private, so classes in com.tapsdk.tapad can set it directly, and volatile makes that
     * write visible to threads calling isDebugEnabled.
     */
    static volatile boolean debugEnabled = false;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    private static Callback<ExperimentConfig> experimentCallback;

    public static Callback<ExperimentConfig> getExperimentCallback() {
        return experimentCallback;
    }

    private static volatile Logging.Level logLevel = Logging.Level.NONE;

    public static Logging.Level getLogLevel() {
        return logLevel;
    }

    /**
     * Empty anonymous subclass, so each listener method keeps the interface's own behavior.
     */
    private static volatile Logging.Listener listener = new Logging.Listener() {
    };

    public static Logging.Listener getListener() {
        return listener;
    }

    public interface Interceptor {

        /**
         * Receives a batch and returns the batch to use in its place.
         */
        EventBatch intercept(EventBatch batch);

    }

}

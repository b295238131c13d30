package com.tapsdk.tapad.internal.tracker.experiment.entities;

import java.util.HashMap;
import java.util.Map;

/**
 * The experiment values handed to the experiment callback: key to value, as ExperimentCache
 * stores them.
 */
public class ExperimentConfig {
    public final Map<String, Object> values = new HashMap<>();
}

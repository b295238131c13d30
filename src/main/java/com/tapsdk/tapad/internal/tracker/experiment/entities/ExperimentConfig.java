/*
 * Copies each top-level key of a JSON object into a HashMap. Values keep their org.json types, so
 * nested objects and arrays stay JSONObject or JSONArray and a JSON null becomes JSONObject.NULL.
 */
package com.tapsdk.tapad.internal.tracker.experiment.entities;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The experiment values handed to the experiment callback: key to value, as ExperimentCache
 * stores them.
 */
public class ExperimentConfig {
    public final Map<String, Object> values = new HashMap<>();

    /**
     * From the data of the server's experiment answer: each key with its value.
     */
    public ExperimentConfig(JSONObject json) throws JSONException {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, json.get(key));
        }
    }
}

/*
 * Maps service keys to ApiClient instances in one shared registry, created when getInstance first
 * loads the holder class.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务注册
 */
public class ServiceRegistry {

    private static class InstanceHolder {
        private static final ServiceRegistry instance = new ServiceRegistry();
    }

    public static ServiceRegistry getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Unsynchronized HashMap: get returns null for an unknown key, and put with an existing key
     * replaces its client.
     */
    final Map<String, ApiClient> entries = new HashMap<>();

    private ServiceRegistry() {
    }

    public ApiClient get(String serviceKey) {
        return entries.get(serviceKey);
    }

    public void put(String serviceKey, ApiClient apiClient) {
        entries.put(serviceKey, apiClient);
    }

}

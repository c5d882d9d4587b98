package com.unity3d.mediation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

/**
 * Failures per request key, for the back-off before the next request. Each entry holds the
 * number of failures and the System.currentTimeMillis time of the last one.
 */
public class RetryBackoffStore {
    public final Map<String, Pair<Integer, Long>> retryEntries = new ConcurrentHashMap<>();

    /**
     * Counts one more failure for the key, at the current time.
     */
    public synchronized void markNotFound(String key) {
        Pair<Integer, Long> entry = retryEntries.get(key);
        int failures = entry == null ? 1 : entry.getFirst() + 1;
        retryEntries.put(key, new Pair<>(failures, System.currentTimeMillis()));
    }

    /**
     * Forgets the failures of the key.
     */
    public synchronized void clear(String key) {
        retryEntries.remove(key);
    }
}

// Stand-in for Unity Ads's MetaData (key-value settings such as privacy consent, applied on commit): a plain replacement so the adapters run without the real SDK.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MetaData {

    /** The SDK's current metadata: every key committed so far, from any instance. */
    private static final Map<String, Object> committed = Collections.synchronizedMap(new HashMap<String, Object>());

    private final Map<String, Object> values = new HashMap<String, Object>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void commit() {
        committed.putAll(values);
    }

    /** Reads a committed key; values set but not committed are not seen. */
    public Object get(String key) {
        return committed.get(key);
    }
}

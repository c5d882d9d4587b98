// Stand-in for AdColony's app options (privacy frameworks, test mode, logging): a plain replacement so the adapters run without the real SDK.
package com.adcolony.sdk;

import java.util.Map;
import java.util.TreeMap;

public class f {
    private final Map<String, Boolean> required = new TreeMap<>();
    private final Map<String, String> consents = new TreeMap<>();

    /** Sets whether the privacy framework (e.g. "GDPR") applies to the user. */
    public f a(String framework, boolean required) {
        this.required.put(framework, required);
        return this;
    }

    /** Sets the user's consent string under the privacy framework. */
    public f b(String framework, String consent) {
        consents.put(framework, consent);
        return this;
    }

    /** Sets test mode; the stand-in serves the same ads either way. */
    public f c(boolean testMode) {
        return this;
    }

    /** Sets logging; the stand-in logs nothing either way. */
    public f d(boolean logging) {
        return this;
    }

    /** The consents of the frameworks that apply, e.g. "GDPR=1". */
    String privacy() {
        StringBuilder privacy = new StringBuilder();
        for (Map.Entry<String, String> consent : consents.entrySet()) {
            if (Boolean.TRUE.equals(required.get(consent.getKey()))) {
                privacy.append(privacy.length() == 0 ? "" : ",").append(consent.getKey()).append('=').append(consent.getValue());
            }
        }
        return privacy.toString();
    }
}

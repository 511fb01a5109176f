// A stand-in for the Insider SDK's event, not the SDK: build() records it on Insider.Instance.
package com.useinsider.insider;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InsiderEvent {
    private final String name;
    private final List<String> recorded;
    public final Map<String, Object> parameters = new LinkedHashMap<>();

    InsiderEvent(String name, List<String> recorded) {
        this.name = name;
        this.recorded = recorded;
    }

    public InsiderEvent addParameterWithString(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithInt(String key, int value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithDouble(String key, double value) {
        parameters.put(key, value);
        return this;
    }

    /**
     * Nothing is sent. Each call adds one more line, with the parameters in the order they were
     * added.
     */
    public void build() {
        recorded.add("event " + name + " " + parameters);
    }
}

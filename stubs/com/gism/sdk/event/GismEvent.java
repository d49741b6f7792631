/*
 * Stand-in for the UC (Gism) attribution SDK's events (not served by any registry): a named event
 * with its values.
 */
package com.gism.sdk.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class GismEvent {

    final String name;
    final Map<String, Object> values;

    GismEvent(String name, Map<String, Object> values) {
        this.name = name;
        this.values = values;
    }

    @Override
    public String toString() {
        return name + " " + values;
    }

    public static class Builder {

        String name;
        final Map<String, Object> values = new LinkedHashMap<>();

        public Builder(String name) {
            this.name = name;
        }

        public Builder putKeyValue(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public GismEvent build() {
            return new GismEvent(name, values);
        }
    }
}

// Stand-in for the outside analytics SDK, which no package registry serves. Written from its
// callers in this project, with only the members they call.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the fields of one hit: {@code &t} is the hit type; {@code &ec}, {@code &ea}, {@code &el}
 * and {@code &ev} are an event's category, action, label and value. Null values are left out.
 */
public class MapBuilder {

    private final Map<String, String> map = new HashMap<String, String>();

    private MapBuilder put(String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
        return this;
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder().put("&t", "event").put("&ec", category).put("&ea", action)
                .put("&el", label).put("&ev", value == null ? null : value.toString());
    }

    public static MapBuilder createAppView() {
        return new MapBuilder().put("&t", "appview");
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(map);
    }
}

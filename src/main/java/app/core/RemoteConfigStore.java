package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The remote config values as strings, replaced as a whole by RemoteConfigListener on each fetch. */
public final class RemoteConfigStore {
    private volatile Map<String, String> values = Collections.emptyMap();

    public void update(Map<String, String> newValues) {
        values = Collections.unmodifiableMap(new LinkedHashMap<>(newValues));
    }

    public Map<String, String> getValues() {
        return values;
    }
}

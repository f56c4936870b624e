package com.evderen.tv.server;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.Map;
import java.util.function.Function;

@SynthesizedClassV2(apiLevel = 24, kind = 42, versionHash = "7c88e2682319ec3b349b615d9fb99e8c6c1b82359c5cf351cae1ea4e990bbe58")
public final class SubtitleFallbackHelper$$ExternalSyntheticApiModelOutline2 {
    /**
     * Same as Map.computeIfAbsent: returns the existing value or the newly computed one.
     */
    public static Object m(Map map, Object obj, Function function) {
        return map.computeIfAbsent(obj, function);
    }
}

package com.evderen.tv.server;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

@SynthesizedClassV2(apiLevel = 24, kind = 42, versionHash = "7c88e2682319ec3b349b615d9fb99e8c6c1b82359c5cf351cae1ea4e990bbe58")
public final class SubtitleFallbackHelper$$ExternalSyntheticApiModelOutline0 {
    /**
     * Runs the supplier on the common ForkJoinPool, exactly like CompletableFuture.supplyAsync.
     */
    public static CompletableFuture m(Supplier supplier) {
        return CompletableFuture.supplyAsync(supplier);
    }
}

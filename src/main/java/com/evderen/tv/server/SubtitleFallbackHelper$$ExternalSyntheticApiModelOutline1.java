package com.evderen.tv.server;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@SynthesizedClassV2(apiLevel = 24, kind = 42, versionHash = "7c88e2682319ec3b349b615d9fb99e8c6c1b82359c5cf351cae1ea4e990bbe58")
public final class SubtitleFallbackHelper$$ExternalSyntheticApiModelOutline1 {
    /**
     * Blocks for at most the given time. On expiry it throws TimeoutException without cancelling
     * the future, and a failed task surfaces as ExecutionException.
     */
    public static Object m(CompletableFuture completableFuture, long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return completableFuture.get(j, timeUnit);
    }
}

/*
 * Bundles a strategy key with an optional converter provider and an optional request signer.
 * NetworkStrategy passes this bundle to StrategyInterceptor.
 */
package app.network;

import app.strategy.ConverterProvider;
import app.strategy.RequestSigner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the components of a network strategy.
 */
public final class StrategyEntry {
    public String strategyKey;
    public ConverterProvider converterFactory;
    public RequestSigner requestSigner;


    public StrategyEntry() {
        // The empty key and null components are allowed here, and no check is made on them.
        this("", null, null);
    }

    public StrategyEntry(String strategyKey, ConverterProvider converterFactory, RequestSigner requestSigner) {
        Intrinsics.checkNotNullParameter(strategyKey, "strategyKey");

        this.strategyKey = strategyKey;
        this.converterFactory = converterFactory;
        this.requestSigner = requestSigner;
    }
}

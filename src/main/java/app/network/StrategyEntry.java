package app.network;

import app.strategy.ConverterProvider;
import app.strategy.RequestSigner;

import v8.i_2;

/**
 * Holds the components of a network strategy.
 */
public final class StrategyEntry {
    public String strategyKey;
    public ConverterProvider converterFactory;
    public RequestSigner callFactory;


    public StrategyEntry() {
        this("", null, null);
    }

    public StrategyEntry(String strategyKey, ConverterProvider converterFactory, RequestSigner callFactory) {
        i_2.f(strategyKey, "strategyKey");

        this.strategyKey = strategyKey;
        this.converterFactory = converterFactory;
        this.callFactory = callFactory;
    }
}

package app.strategy;

/**
 * The converter hook of a network strategy.
 */
public interface ConverterProvider {
}

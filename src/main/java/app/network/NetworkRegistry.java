/*
 * Process-wide registry shared by every NetworkStrategy. It has to be filled before services are
 * created.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;

public final class NetworkRegistry {

    /**
     * Keyed by strategy key, such as "Default". create throws IllegalArgumentException when the
     * key is absent.
     */
    public static final Map<String, StrategyEntry> strategies = new HashMap<>();
    /**
     * Keyed as strategy key, a dash, then the service class name, for example
     * "Default-com.example.Api".
     */
    public static final Map<String, Object> instances = new HashMap<>();
    public static final Map<String, NetworkConfig> configs = new HashMap<>();
    public static final NetworkRegistry DEFAULT = null;
}

/*
 * Builds Retrofit service instances per strategy key and caches them. On a cache miss, create
 * looks up the StrategyEntry and NetworkConfig registered under the key in NetworkRegistry. It
 * then builds an OkHttp client, a Moshi converter and a Retrofit instance. The resulting service
 * is stored in NetworkRegistry.instances, so later calls with the same key and class return that
 * stored object. Both registry entries for the key must be present before the first create call.
 */
package app.network;

import android.text.TextUtils;

import app.interceptor.StrategyInterceptor;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public abstract class NetworkStrategy {

    public final String strategyKey;

    /**
     * Returns the cached service for this strategy, building it through Retrofit on first use.
     */
    public final <T> T create(Class<T> cls) {
        String key = this.strategyKey;
        Intrinsics.checkNotNullParameter(key, "strategyKey");
        // Each service interface gets its own cache slot per strategy, so one strategy can serve
        // several interfaces.
        String cacheKey = key + "-" + cls.getName();
        Map<String, Object> instances = NetworkRegistry.instances;
        Object instance;
        if (instances.containsKey(cacheKey)) {
            instance = instances.get(cacheKey);
        } else {
            Map<String, StrategyEntry> strategies = NetworkRegistry.strategies;
            // The strategy is checked before the config, so a key with neither entry reports the
            // missing strategy.
            if (!strategies.containsKey(key)) {
                String message = Intrinsics.stringPlus("can't find network strategy: ", key);
                throw new IllegalArgumentException(message);
            }
            StrategyEntry entry = strategies.get(key);
            NetworkConfig config = NetworkRegistry.configs.get(key);
            if (config == null) {
                String message = Intrinsics.stringPlus("config is null of the strategy: ", key);
                throw new IllegalArgumentException(message);
            }
            // StrategyInterceptor runs as an application interceptor with the entry's components.
            // Body-level logging runs as a network interceptor, so it sees the request after the
            // application interceptors have changed it.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new StrategyInterceptor(entry))
                    .addNetworkInterceptor(new HttpLoggingInterceptor(new LogAdapter()).setLevel(HttpLoggingInterceptor.Level.BODY))
                    .build();
            Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
            // This check runs only after the client and Moshi are built. An empty URL therefore
            // fails here and nothing is cached.
            if (TextUtils.isEmpty(config.baseUrl)) {
                throw new IllegalStateException("Base URL required.");
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(config.baseUrl)
                    .client(client)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build();
            instance = retrofit.create(cls);
            // A null result is not cached, so the next call tries to build the service again.
            if (instance != null) {
                instances.put(cacheKey, instance);
            }
        }
        return (T) instance;
    }

    public NetworkStrategy(String strategyKey) {
        Intrinsics.checkNotNullParameter(strategyKey, "strategyKey");
        this.strategyKey = strategyKey;
    }

    public NetworkStrategy() {
        // The flag value 1 selects the "Default" key and ignores the empty string passed here.
        this("", 1);
    }

    public NetworkStrategy(String strategyKey, int defaults) {
        // Bit 1 of defaults replaces the given key with "Default". For example, ("x", 1) gives
        // "Default" and ("x", 0) gives "x".
        this((defaults & 1) != 0 ? "Default" : strategyKey);
    }
}

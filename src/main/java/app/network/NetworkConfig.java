/*
 * Holds the base URL of one network strategy. Equality and hashing depend only on that URL.
 * NetworkStrategy.create reads it from NetworkRegistry.configs when it builds Retrofit.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

/**
 * Network configuration holding the base URL.
 */
public final class NetworkConfig {

    public String baseUrl;


    /**
     * The empty default URL is allowed here, but NetworkStrategy.create rejects it with
     * IllegalStateException.
     */
    public NetworkConfig() {
        this("");
    }

    public NetworkConfig(String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkConfig)) {
            return false;
        }
        NetworkConfig other = (NetworkConfig) obj;
        // Two configs are equal exactly when their base URLs are equal, which keeps this
        // consistent with hashCode.
        return Intrinsics.areEqual(this.baseUrl, other.baseUrl);
    }

    @Override
    public int hashCode() {
        return this.baseUrl.hashCode();
    }

    @Override
    public String toString() {
        return "NetworkConfig(baseUrl=" + this.baseUrl + ')';
    }
}

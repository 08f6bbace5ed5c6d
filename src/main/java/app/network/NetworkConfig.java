package app.network;

import a3.j_2;

import androidx.fragment.app.l_2;

import v8.i_2;

/**
 * Network configuration holding the base URL.
 */
public final class NetworkConfig {

    public String baseUrl;


    public NetworkConfig() {
        this("");
    }

    public NetworkConfig(String baseUrl) {
        i_2.f(baseUrl, "baseUrl");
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
        return i_2.a(this.baseUrl, other.baseUrl);
    }

    @Override
    public int hashCode() {
        return this.baseUrl.hashCode();
    }

    @Override
    public String toString() {
        return j_2.e(l_2.b("NetworkConfig(baseUrl="), this.baseUrl, ')');
    }
}

/*
 * Bundles a log instance with its own EventSender, built from that same instance, and a mutable
 * server base URL that starts at a fixed default.
 */
package app.log;

public class ApiConfig {
    public final AppLogInstance instance;
    public final EventSender sender;
    /**
     * 服务端 baseUrl
     */
    public String baseUrl = DEFAULT_BASE_URL;
    private static final String DEFAULT_BASE_URL = "https://databyterangers.com.cn";

    public ApiConfig(AppLogInstance instance) {
        this.instance = instance;
        sender = new EventSender(instance);
    }
}

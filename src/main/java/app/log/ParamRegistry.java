/*
 * Maps each supported parameter key to the name it is reported under and to the Java type of its
 * value. The table is static, so every registry shares it; each instance only keeps a link back to
 * its log instance.
 */
package app.log;

/**
 * SDK 参数的键、名称与值类型对应表。
 */
public final class ParamRegistry {

    public final AppLogInstance instance;

    public ParamRegistry(AppLogInstance instance) {
        this.instance = instance;
    }

    /**
     * 所支持的所有参数：键、对应名称与值类型
      */
    public static final ParamSpec[] PARAM_SPECS = {
            new ParamSpec("aid", "aid", String.class),
            new ParamSpec("google_aid", "google_aid", String.class),
            new ParamSpec("carrier", "carrier", String.class),
            new ParamSpec("mcc_mnc", "mcc_mnc", String.class),
            new ParamSpec("sim_region", "sim_region", String.class),
            new ParamSpec("device_id", "device_id", String.class),
            new ParamSpec("bd_did", "bd_did", String.class),
            new ParamSpec("install_id", "iid", String.class),
            new ParamSpec("clientudid", "clientudid", String.class),
            new ParamSpec("app_name", "app_name", String.class),
            new ParamSpec("app_version", "version_name", String.class),
            new ParamSpec("version_code", "version_code", Integer.class),
            new ParamSpec("manifest_version_code", "manifest_version_code", Integer.class),
            new ParamSpec("update_version_code", "update_version_code", Integer.class),
            new ParamSpec("sdk_version_code", "sdk_version_code", Integer.class),
    };

    /**
     * 指定 key 值对应的名称以及值类型
     */
    public static class ParamSpec {
        /**
         * Key and name match in every entry except install_id, named iid, and app_version, named
         * version_name.
         */
        public final String key;
        public final String name;
        /**
         * A raw Class: Integer for the four version-code entries and String for all the others.
         */
        public final Class type;

        public ParamSpec(String key, String name, Class type) {
            this.key = key;
            this.name = name;
            this.type = type;
        }
    }
}

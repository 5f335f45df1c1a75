/*
 * Holds five final values set once in the constructor with no checks, so a null passes through as
 * given.
 */
package app.config;

/**
 * What the licence client tells the server about the app: its name, package, version and key.
 */
public final class LicenseConfig {
    public final String appName;
    public final String packageName;
    public final int version;
    public final String serverUrl;
    public final String key;

    public LicenseConfig(String appName, String packageName, int version, String serverUrl, String key) {
        this.appName = appName;
        this.packageName = packageName;
        this.version = version;
        this.serverUrl = serverUrl;
        this.key = key;
    }
}

package app.interceptor;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;

import app.config.LicenseConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's licence headers to every request of the licence client. When the system property
 * {@value #SERVER_PROPERTY} holds a URL, requests go to that server instead of the address the
 * client was built with (used to point the client at a server on this machine).
 */
public final class HeaderInterceptor implements Interceptor {
    public static final String SERVER_PROPERTY = "paquetes.licence.server";
    public final Context context;
    public final LicenseConfig config;

    public HeaderInterceptor(Context context, LicenseConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Request.Builder builder = request.newBuilder()
                .header("X-App-Name", config.appName)
                .header("X-Package-Name", config.packageName)
                .header("X-App-Version", String.valueOf(config.version))
                .header("X-Api-Key", config.key)
                .header("X-Device-Id", deviceId == null ? "" : deviceId);
        HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
        if (server != null) {
            builder.url(request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build());
        }
        return chain.proceed(builder.build());
    }
}

/*
 * Builds and caches Retrofit instances for a content portal's HTTP APIs, picking the server from a
 * named environment. updateBaseUrl turns the environment field into baseUrl, which most factories
 * read, so it has to run before their first call. Each factory builds its instance once and
 * returns that same object afterwards, so a later environment change does not reach instances
 * already built. The factories differ in base URL, in OkHttp client timeouts, and in whether the
 * shared lenient Gson or a default one decodes bodies.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {
    /**
     * These URLs are fixed when the class loads. If the app.baseUrl system property is set by
     * then, it replaces the host part, and the suffix is appended either way; setting the property
     * later changes nothing here.
     */
    public static String contentUrl = System.getProperty("app.baseUrl", "https://content.portal.example") + "/";

    public static String contentUrlFallback = System.getProperty("app.baseUrl", "https://content.portal.example") + "/";

    public static String orgContentUrl = System.getProperty("app.baseUrl", "https://portal.example") + "/org-content/";


    public static String prodContentUrl = System.getProperty("app.baseUrl", "https://portal.example") + "/org-content/prod-content/";

    public static String siteUrl = System.getProperty("app.baseUrl", "https://portal.example") + "/";

    public static String baseUrl; // Assigned by updateBaseUrl() for known environments.
    public static String prodContentPathSlash = "/org-content/prod-content/";
    public static String prodContentPath = "/org-content/prod-content";
    public static String orgContentPath = "/org-content/";
    private static Retrofit basicRetrofitInstance;
    private static Retrofit timeoutRetrofitInstance;
    private static Retrofit defaultRetrofitInstance;
    private static Retrofit contentRetrofitInstance;
    private static Retrofit plainRetrofitInstance;
    private static Retrofit defaultGsonRetrofitInstance;
    private static Retrofit simpleRetrofitInstance;
    private static Retrofit longTimeoutRetrofitInstance;
    /**
     * Lenient parsing lets the customGson factories accept JSON that the default strict Gson
     * rejects, such as unquoted names or single-quoted strings.
     */
    static Gson gson = new GsonBuilder().setLenient().create();

    /**
     * Read by updateBaseUrl, getEnvironmentUrl and getBaseUrlOrigin, which recognise DEVELOPMENT,
     * TESTING, UAT and AZURE.
     */
    public static String environment = "AZURE";

    public static Retrofit defaultRetrofit() {
        // Built only on the first call, with the 120-second client and Gson's default settings.
        if (defaultGsonRetrofitInstance == null) {
            defaultGsonRetrofitInstance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createLongTimeoutClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return defaultGsonRetrofitInstance;
    }



    public static String getBaseUrlOrigin() {
        switch (environment) {
            case "UAT":
            case "AZURE":
                try {
                    URL base = new URL(baseUrl);
                    return base.getProtocol() + "://" + base.getHost();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return "";
                }
        }

        return "";
    }

    /**
     * Sets baseUrl for the current environment and returns it. AZURE reads the app.baseUrl
     * property at call time, unlike the static URL fields. For an unrecognised environment baseUrl
     * is returned unchanged, which is null if nothing has assigned it yet.
     */
    public static String updateBaseUrl() {
        switch (environment) {
            case "DEVELOPMENT":
                baseUrl = "https://dev.portal.example";
                return baseUrl;
            case "TESTING":
                baseUrl = "https://qa.portal.example";
                return baseUrl;
            case "UAT":
                baseUrl = "https://uat.portal.example";
                return baseUrl;
            case "AZURE":
                baseUrl = System.getProperty("app.baseUrl", "https://portal.example");
                return baseUrl;
            default:
                return baseUrl;
        }
    }
    public static Retrofit customGsonTimeoutRetrofit() {
        if (timeoutRetrofitInstance == null) {
            timeoutRetrofitInstance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createLongTimeoutClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return timeoutRetrofitInstance;
    }

    /**
     * The only factory not based on baseUrl. prodContentUrl ends in a slash, as Retrofit requires
     * of a base URL with a path. With no client given, Retrofit supplies its own default
     * OkHttpClient.
     */
    public static Retrofit contentRetrofit() {
        if (contentRetrofitInstance == null) {
            contentRetrofitInstance = new Retrofit.Builder()
                    .baseUrl(prodContentUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return contentRetrofitInstance;
    }

    public static Retrofit plainRetrofit() {
        if (plainRetrofitInstance == null) {
            plainRetrofitInstance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return plainRetrofitInstance;
    }




    /**
     * Each call creates a separate OkHttpClient. A zero write timeout means writes never time out,
     * while connecting and reading each allow 120 seconds.
     */
    private static OkHttpClient createLongTimeoutClient()
    {
        return new OkHttpClient.Builder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(0L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Same mapping as updateBaseUrl but without assigning baseUrl; an unrecognised environment
     * falls back to whatever baseUrl holds now.
     */
    public static String getEnvironmentUrl() {
        switch (environment) {
            case "DEVELOPMENT":
                return "https://dev.portal.example";
            case "TESTING":
                return "https://qa.portal.example";
            case "UAT":
                return "https://uat.portal.example";
            case "AZURE":
                return System.getProperty("app.baseUrl", "https://portal.example");
            default:
                return baseUrl;
        }
    }

    private static OkHttpClient createShortTimeoutClient()
    {
        return new OkHttpClient.Builder()
                .connectTimeout(100L, TimeUnit.SECONDS)
                .readTimeout(100L, TimeUnit.SECONDS)
                .build();
    }



    /**
     * Same setup as plainRetrofit but cached in a separate field, so the two return distinct
     * objects.
     */
    public static Retrofit basicRetrofit() {
        if (simpleRetrofitInstance == null) {
            simpleRetrofitInstance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return simpleRetrofitInstance;
    }

    /**
     * Cached in basicRetrofitInstance. Its configuration matches defaultRetrofit and
     * longTimeoutRetrofit, yet each of the three holds its own instance.
     */
    public static Retrofit timeoutRetrofit() {
        if (basicRetrofitInstance == null) {
            basicRetrofitInstance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createLongTimeoutClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return basicRetrofitInstance;
    }

    public static Retrofit longTimeoutRetrofit() {
        if (longTimeoutRetrofitInstance == null) {
            longTimeoutRetrofitInstance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createLongTimeoutClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return longTimeoutRetrofitInstance;
    }

    /**
     * Uses OkHttp's default timeouts with the lenient Gson.
     */
    public static Retrofit customGsonRetrofit() {
        if (defaultRetrofitInstance == null) {
            defaultRetrofitInstance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return defaultRetrofitInstance;
    }
}

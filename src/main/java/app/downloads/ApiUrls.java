/*
 * Builds the product API endpoint URLs by appending a fixed path to one shared base URL. Each
 * getter reads baseUrl at call time, so a change to it affects every later call.
 */
package app.downloads;

public abstract class ApiUrls {
    /**
     * The base URL of the API
     */
    public static String baseUrl = System.getProperty("app.baseUrl", "http://203.0.113.10:8018") + "/";

    public static String getFeatureUrl() {
        return baseUrl + "api/Home/GetProductFeature";
    }

    public static String advantagesUrl;

    public static String getAdvantagesUrl() {
        return baseUrl + "api/Home/GetProductAdvantages";
    }

    public static String benefitsUrl;

    public static String getBenefitsUrl() {
        return baseUrl + "api/Home/GetProductBenefits";
    }



    public static String getContentUrl() {
        return baseUrl + "api/Home/GetProductContentWithFilePath";
    }


    public static boolean loaded = false;


}

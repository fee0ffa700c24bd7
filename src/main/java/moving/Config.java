/*
 * Holds shared defaults: a 240x320 screen size, site host and privacy URL, plus store name and app
 * ID copied from Midlet when this class loads.
 */
package moving;

public final class Config {

    public static int screenWidth = 240, screenHeight = 320;
    public static String siteHost = "www.studio.example";
    public static String storeName;
    public static String appId;
    public static String privacyPolicyUrl;

    static {
        int[] offsets = {0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
        storeName = Midlet.App_Store;
        appId = Midlet.App_ID;
        privacyPolicyUrl = "http://www.studio.example/privacy-policy.html";
    }
}

package oracle.sysman.oii.oiix;

/**
 * Stand-in for the installer's OiixPlatform: the code of the platform the installer runs on.
 * The system property oracle.installer.platform, when set, gives the code, so that the other
 * platforms' branches can be run here; else 46 on Linux and 0 elsewhere.
 */
public class OiixPlatform {
    public static int getCurrentPlatform() {
        String platform = System.getProperty("oracle.installer.platform");
        if (platform != null)
            return Integer.parseInt(platform.trim());
        return "Linux".equals(System.getProperty("os.name")) ? 46 : 0;
    }
}

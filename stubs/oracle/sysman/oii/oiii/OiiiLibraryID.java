package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.Vector;

/**
 * Stand-in for the installer's OiiiLibraryID: a library's name, version, platforms and the
 * second version Write gives it.
 */
public class OiiiLibraryID implements Serializable {
    private String name;
    private OiiiVersion version;
    private Vector platforms;
    private OiiiVersion secondVersion;

    public OiiiLibraryID(String name, OiiiVersion version, Vector platforms,
                         OiiiVersion secondVersion) {
        this.name = name;
        this.version = version;
        this.platforms = platforms;
        this.secondVersion = secondVersion;
    }
}

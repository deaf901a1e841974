package oracle.sysman.oii.oiii;

import java.io.Serializable;

/**
 * Stand-in for the installer's OiiiVersion: a dotted version string.
 */
public class OiiiVersion implements Serializable {
    private String version;

    public OiiiVersion(String version) {
        this.version = version;
    }
}

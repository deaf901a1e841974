package oracle.sysman.oii.oiil;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the installer's OiilActionInfo: one action of a library, filled in through
 * OiilActionTable.
 */
public class OiilActionInfo implements Serializable {
    String name;
    Class returnClass;
    String description;
    int[] platforms;
    String actionName;
    Hashtable platActionNames = new Hashtable();
    Hashtable platLibraries = new Hashtable();
    Hashtable platEntries = new Hashtable();
    Vector arguments = new Vector();

    OiilActionInfo(String name, Class returnClass, String description) {
        this.name = name;
        this.returnClass = returnClass;
        this.description = description;
    }

    public void setPlatforms(int[] platforms) {
        this.platforms = platforms;
    }

    public int[] getPlatforms() {
        return platforms;
    }

    /** The class that runs the action on that platform, null if none is set. */
    public String getActionName(int platform) {
        String platName = (String) platActionNames.get(new Integer(platform));
        return platName != null ? platName : actionName;
    }

    public String[] getLibraries(int platform) {
        return (String[]) platLibraries.get(new Integer(platform));
    }

    public String[] getEntries(int platform) {
        return (String[]) platEntries.get(new Integer(platform));
    }

    /** The names of the declared arguments, in the order they were added. */
    public Vector getArgumentNames() {
        Vector names = new Vector();
        for (int i = 0; i < arguments.size(); i++)
            names.addElement(((Object[]) arguments.elementAt(i))[0]);
        return names;
    }
}

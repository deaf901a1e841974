package oracle.sysman.oii.oiil;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.sysman.oii.oiii.OiiiLibraryID;

/**
 * Stand-in for the installer's OiilActionTable: a library's actions, keyed by action name, as
 * Write records them and serializes them to library.map.
 */
public class OiilActionTable implements Serializable {
    private OiiiLibraryID libraryID;
    private boolean flag;
    private String instVer;
    private Hashtable actions = new Hashtable();

    public OiilActionTable(OiiiLibraryID libraryID, boolean flag) {
        this.libraryID = libraryID;
        this.flag = flag;
    }

    public void setInstVer(String instVer) {
        this.instVer = instVer;
    }

    public OiilActionInfo createNewActionInfo(String name, Class returnClass, String description) {
        return new OiilActionInfo(name, returnClass, description);
    }

    /** The action's class and native libraries with their entry names on one platform. */
    public void setPlatSpecificActionName(OiilActionInfo info, String actionName, int platform,
                                          String[] libraries, String[] entries) {
        Integer key = new Integer(platform);
        info.platActionNames.put(key, actionName);
        if (libraries != null)
            info.platLibraries.put(key, libraries);
        if (entries != null)
            info.platEntries.put(key, entries);
    }

    /** One action class for all of the action's platforms. */
    public void setPlatSpecificActionName(OiilActionInfo info, String actionName) {
        info.actionName = actionName;
    }

    public void addArgument(OiilActionInfo info, String name, Class argClass, String label,
                            String description) {
        info.arguments.addElement(new Object[] {name, argClass, label, description});
    }

    /** Adding an action again replaces the earlier entry of that name. */
    public void addActionInfoToTable(OiilActionInfo info) {
        actions.put(info.name, info);
    }

    /** The action of that name, null if there is none. */
    public OiilActionInfo getActionInfo(String name) {
        return (OiilActionInfo) actions.get(name);
    }
}

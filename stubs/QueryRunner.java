import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Stand-in for the installer's part (the installer is not rebuilt): reads library.map, finds
 * the action, checks the platform, passes the declared arguments to the action's class and
 * prints what performQuery returns.
 * Usage: java QueryRunner <library.map> <action> [name=value ...]
 */
public class QueryRunner {
    public static void main(String[] args) throws Exception {
        File map = new File(args[0]).getAbsoluteFile();
        // native libraries are listed as bin/... beside library.map
        if (System.getProperty("oracle.installer.NatLibDir") == null)
            System.setProperty("oracle.installer.NatLibDir",
                new File(map.getParentFile(), "bin").getPath() + File.separator);

        ObjectInputStream in = new ObjectInputStream(new FileInputStream(map));
        OiilActionTable table = (OiilActionTable) in.readObject();
        in.close();

        OiilActionInfo info = table.getActionInfo(args[1]);
        if (info == null) {
            System.out.println("Unknown action: " + args[1]);
            return;
        }
        int platform = OiixPlatform.getCurrentPlatform();
        boolean supported = false;
        int[] platforms = info.getPlatforms();
        for (int i = 0; i < platforms.length; i++)
            if (platforms[i] == platform)
                supported = true;
        if (!supported) {
            System.out.println(args[1] + " is not supported on platform " + platform);
            return;
        }

        Hashtable given = new Hashtable();
        for (int i = 2; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            given.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        Vector argVector = new Vector();
        Vector names = info.getArgumentNames();
        for (int i = 0; i < names.size(); i++)
            argVector.addElement(new OiilActionInputElement((String) names.elementAt(i),
                given.get(names.elementAt(i))));

        OiilQuery query = (OiilQuery) Class.forName(info.getActionName(platform))
            .getDeclaredConstructor().newInstance();
        try {
            System.out.println(query.performQuery(argVector));
        } catch (OiilQueryException ex) {
            System.out.println(ex.getMessage());
        }
    }
}

/*
 * Builds an action table describing a memory-query library and serializes it to a file named
 * library.map. The action method first creates a library ID from a name, two versions and a
 * platform list. It then registers four actions in turn: each gets an action info with a result
 * type, a platform list and per-platform library and entry names, and is added to the shared
 * oiTable field. The last action also gets three String arguments before the finished table is
 * written out with Java object serialization.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;

public class Write {
    /**
     * Filled only by action() and the single object written to library.map; if it were not
     * serializable, writeObject would throw an IOException that the catch below reports.
     */
    OiilActionTable oiTable;
    
    /**
     * Command-line arguments are ignored, and each run overwrites library.map with a freshly built
     * table.
     */
    public static void main(String[] args) {
        Write writer = new Write();
        writer.action();
    }
    
    public void action() {
        // Platform list for the library ID; it holds the same eight numbers, in the same order, as
        // memorySizingPlat below, boxed as Integer because a Vector holds only objects.
        Vector allPlatforms = new Vector();
        allPlatforms.addElement( new Integer(453) );
        allPlatforms.addElement( new Integer(2) );
        allPlatforms.addElement( new Integer(610) );
        allPlatforms.addElement( new Integer(87) );
        allPlatforms.addElement( new Integer(46) );
        allPlatforms.addElement( new Integer(211) );
        allPlatforms.addElement( new Integer(110) );
        allPlatforms.addElement( new Integer(197) );
        
        // platforms supported by the memory sizing tool
        int[] memorySizingPlat = { 453,2,610,87,46,211 ,110,197 };
        
        // platforms supported by the convertNumToStr query
        int[] supportedPlat = new int[12];
        // Twelve entries: the eight memory-sizing platforms plus 912, 615, 50 and 208, so the
        // conversion query is registered for more platforms than the memory actions.
        supportedPlat[0] = 453;
        supportedPlat[1] = 912;
        supportedPlat[2] = 615;
        supportedPlat[3] = 50;
        supportedPlat[4] = 208;
        supportedPlat[5] = 2;
        supportedPlat[6] = 610;
        supportedPlat[7] = 87;
        supportedPlat[8] = 46;
        supportedPlat[9] = 197;
        supportedPlat[10] = 110;
        supportedPlat[11] = 211;
        
        // create the new library ID
        OiiiLibraryID libID = new OiiiLibraryID
                ("MemorySizeQuery", new OiiiVersion("1.2.8.0.6"),
                allPlatforms, new OiiiVersion("0.0"));
        
        // create the new library table
        oiTable = new OiilActionTable(libID, true);
        oiTable.setInstVer("1.5.0.0.0")	;
        
        // populate our new library table with actions
        OiilActionInfo info;
        String actionName, actionDesc;
        
        //
        // Platform specific action names
        //
        actionName = "getMemorySize";
        
        // Only platforms 453, 2 and 197 receive library and entry arrays for getMemorySize; the
        // other five are registered with null for both.
        String[] unixLibs = {"bin/ssMemorySize.so"} ;
        String[] unixEntries ={"ssgetMemorySize"};
        
        String[] hpuxLibs = {"bin/ssMemorySizeHPUX.sl"} ;
        String[] hpuxEntries ={"ssgetMemorySize"};
        
        String[] hpuxIA64Libs = {"bin/ssMemorySizeHPIA64.so"} ;
        String[] hpuxIA64Entries ={"ssgetMemorySize"};
        actionDesc = actionName + "_desc";
        // The result class is resolved by name through loadClass; the three memory actions use
        // Integer while ConvertNumToStr uses String.
        info = oiTable.createNewActionInfo(actionName, loadClass("java.lang.Integer"), actionDesc);
        
        //specify the platforms supported
        info.setPlatforms(memorySizingPlat);
        
        // set platform specific action names
        oiTable.setPlatSpecificActionName(info, actionName, 453, unixLibs, unixEntries);
        oiTable.setPlatSpecificActionName(info, actionName, 2, hpuxLibs, hpuxEntries);
        oiTable.setPlatSpecificActionName(info, actionName, 610, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 87, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 46, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 211, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 110, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 197, hpuxIA64Libs, hpuxIA64Entries);
        
        //add info to table
        oiTable.addActionInfoToTable(info);
        //
        // Platform specific action names
        //
        actionName = "getFreeMemory";
        // For getFreeMemory only platform 453 gets a library and entry; the other seven are
        // registered with null for both.
        String[] unixFreeLibs = {"bin/ssFreeMemory.so"} ;
        String[] unixFreeEntries ={"ssgetFreeMemory"};
        actionDesc = actionName + "_desc";
        info = oiTable.createNewActionInfo(actionName, loadClass("java.lang.Integer"), actionDesc);
        
        //specify the platforms supported
        info.setPlatforms(memorySizingPlat);
        oiTable.setPlatSpecificActionName(info, actionName, 453, unixFreeLibs, unixFreeEntries);
        oiTable.setPlatSpecificActionName(info, actionName, 2, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 610, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 87, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 46, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 211, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 110, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 197, null, null);
        //add info to table
        oiTable.addActionInfoToTable(info);
        //
        // Platform specific action names
        //
        actionName = "getTotalSwapspace";
        // getTotalSwapspace gets no library arrays: each of its eight platforms is given null for
        // both.
        actionDesc = actionName + "_desc";
        info = oiTable.createNewActionInfo(actionName, loadClass("java.lang.Integer"), actionDesc);
        
        //specify the platforms supported
        info.setPlatforms(memorySizingPlat);
        
        // the platform specific action is the same as the generic action name
        oiTable.setPlatSpecificActionName(info, actionName, 453, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 2, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 610, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 87, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 46, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 211, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 110, null, null);
        oiTable.setPlatSpecificActionName(info, actionName, 197, null, null);
        //add info to table
        oiTable.addActionInfoToTable(info);
        
        //
        // ConvertNumToStr query
        //
        actionName = "ConvertNumToStr";
        actionDesc = actionName + "_desc";
        info = oiTable.createNewActionInfo(actionName, loadClass("java.lang.String"), actionDesc);
        // Uses the twelve-entry list, and the shorter setPlatSpecificActionName overload below
        // takes no platform number or arrays.
        info.setPlatforms( supportedPlat );
        // set the single platform specific action name
        oiTable.setPlatSpecificActionName(info, actionName);
        //add info to table
        oiTable.addActionInfoToTable(info);
        //set arguments
        oiTable.addArgument(info, "inputString", loadClass("java.lang.String"), "inputString", "inputString_desc");
        // Each argument uses one string as both key and display name plus a _desc description key;
        // these keys are the names ConvertNumToStr.retItem looks up, so renaming one here alone
        // makes that lookup return null and the query return its input unchanged.
        oiTable.addArgument(info, "convFactor", loadClass("java.lang.String"), "convFactor", "convFactor_desc");
        oiTable.addArgument(info, "operation", loadClass("java.lang.String"), "operation", "operation_desc");
        
        // update the library table
        oiTable.addActionInfoToTable(info);
        
        
//write out the library.map file to disk
        try
        {
            // A relative path, so the file lands in the process working directory, and an existing
            // file is truncated.
            FileOutputStream fileStream = new FileOutputStream("library.map");
            ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
            objectStream.writeObject(oiTable);
            objectStream.flush();
            // Closing the ObjectOutputStream also closes fileStream beneath it.
            objectStream.close();
        }
        catch (IOException exception)
        {
            // Failures are only printed and action() still returns normally, so a caller cannot
            // tell whether library.map was written.
            System.out.println("IO EXCEPTION");
            exception.printStackTrace();
        }
    }
    
    /** Utility method to load a class */
    static Class loadClass (String className)
    {
        try {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e) {
            // ClassNotFoundException is checked, so it is rethrown as the unchecked
            // NoClassDefFoundError with the same message, letting action() call loadClass without
            // try blocks.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}

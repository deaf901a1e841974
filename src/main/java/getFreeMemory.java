import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Returns an Integer chosen by platform. The result is 0 on unlisted platforms and when command
 * output will not parse as a number.
 */
public class getFreeMemory
    implements OiilQuery {
    
    /**
     * exec(String) splits the command on whitespace and runs it without a shell, so pipes and
     * quoting do not apply. Only stdout is read. Empty output gives an empty array.
     */
    private String[] runCommand(String commandString)
        throws OiilQueryException  {
        // this is the local variable which holds the result
        String[] allStringsResult=null;
        // create variables for process and buffered reader
        Process runProcess = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        
        Vector v = new Vector();
        // create a process and use it to execute the command
        try {
            runProcess = Runtime.getRuntime().exec(commandString);
        }
        catch (IOException ex) {
            throw new OiilQueryException("RuntimeException",
                OiQueryFileRes.getString
                ("RuntimeException_desc"));
        }
        isr = new InputStreamReader(runProcess.getInputStream());
        br = new BufferedReader( isr );
        
        try {
            // The exit status is ignored. Output is parsed even after a nonzero exit.
            runProcess.waitFor();
        }
        catch (InterruptedException ieExcep) {
            throw new OiilQueryException("RuntimeException",
                OiQueryFileRes.getString
                ("RuntimeException_desc"));
        }
        
        // read the output of the command line in and put each line in
        // as a vector, then copy the vector elements into an array
        // to return as a String[]
        String lineRead = null;
        try {
            lineRead=br.readLine();
            while (lineRead != null) {
                v.addElement(lineRead);
                lineRead = br.readLine();
            }
        } catch (IOException ioExcep) {
            throw new OiilQueryException("RuntimeException",
                OiQueryFileRes.getString
                ("RuntimeException_desc"));
        }
        
        allStringsResult = new String[v.size()];
        for (int i=0; i<v.size(); i++) {
            allStringsResult[i] = (String)v.elementAt(i);
        }
        
        return allStringsResult;
    }
    
    /**
     * StringTokenizer merges runs of separators, so aligned columns land at consecutive indexes.
     * For example, "1   2 3" gives ["1","2","3"].
     */
    private String[] splitString(String multiString, String separators) {
        StringTokenizer    st = new StringTokenizer( multiString, separators );
        int      size = st.countTokens();
        String[] multi = new String[size];
        int i=0;
        while(st.hasMoreTokens())   {
            multi[i] = st.nextToken();
            i++;
        }
        
        return multi;
    }
    
    public Object performQuery(Vector argVector)
        throws OiilQueryException {
        
        // determine the platform the code is running on
        OiixPlatform opObj = new OiixPlatform();
        int platform = opObj.getCurrentPlatform();
        
        // native implementation
        if (platform==453) {
            ssgetFreeMemory obj = new ssgetFreeMemory ();
            // The native value is returned without any unit conversion.
            int ret = obj.ssgetFreeMemory();
            return new Integer(ret);
        }
        
        // vmstat: free pages * 4 / 1024
        if (platform == 2 ||
            platform == 197)
        {
            String vmCommand = "/usr/bin/vmstat";
            String[] vmStats=null;
            int freeMemory=0;
            // get the entire vmstat string
            vmStats = runCommand (vmCommand);
            // take the "free" piece from the third line
            vmStats[2] = vmStats[2].trim();
            String[] splitStats = splitString(vmStats[2], " ");
            // free is in column 5
            vmStats[2] = splitStats[4].trim();
            
            // parse the value, 0 if it is not a number
            try {
                // Pages times 4, then divided by 1024, with integer division. For example, 262144
                // becomes 1048576, which becomes 1024.
                freeMemory = (int)(((Long.parseLong(vmStats[2])*4)/1024));
            } catch (NumberFormatException nfExcep) {
                Integer bad = new Integer(0);
                return bad;
            }
            
            Integer res = new Integer (freeMemory);
            return res;
        }
        
        // read from /proc/meminfo
        if (platform == 46 ||
            platform == 211 ||
            platform == 110) {
            
            String commandFile = "/bin/cat /proc/meminfo";
            int freeMem=0;
            String[] strings = null;
            strings = runCommand ( commandFile );
            String freeString=null;
            for (int i=0; i<strings.length; i++ ) {
                if (strings[i].startsWith("MemFree")) {
                    // Keeps the text after the colon of the first line starting with "MemFree".
                    freeString=(strings[i]).substring(strings[i].indexOf(":")+1);
                    freeString = freeString.trim();
                    break; // out of the for loop
                }
            }
            if (freeString==null) {
                Integer bad = new Integer(0);
                return bad;
            }
            
            // go to the second space
            int posSpace = freeString.indexOf(" ");
            // For "16384256 kB" the first space is at 8 and the second search returns -1. The
            // third search then starts at 0 and finds 8, so the substring is "16384256". A value
            // with no space throws StringIndexOutOfBoundsException, which the catch below does not
            // handle.
            posSpace = freeString.indexOf(" ", posSpace+1);
            
            int endSpace = freeString.indexOf( " ", posSpace+1 );
            freeString = freeString.substring(posSpace+1, endSpace);

            // parse the value, 0 if it is not a number
            try {
                // For example, 16384256 / 1024 = 16000.
                freeMem = (int)((Long.parseLong(freeString)/1024));
            }
            catch (NumberFormatException nfExcep) {
                Integer bad = new Integer(0);
                return bad;
            }
            Integer res = new Integer (freeMem);
            return res;
        }
        
        // read from lsattr
        if ( platform == 610 )  {
            
            String commandFile = "/usr/sbin/lsattr -F value -E -l sys0 -a realmem";
            int freeMem=0;
            String[] strings = null;
            strings = runCommand ( commandFile );
            
//returned value is in KB ..converting it MB is simple, divide by 1024
            try {
                // The first output line is read as KB. For example, 4194304 becomes 4096. Empty
                // output throws an index exception here.
                freeMem = Integer.parseInt(strings[0])/1024;
            }
            catch (NumberFormatException nfExcep) {
                Integer i = new Integer(0);
                return i;
            }
            Integer res = new Integer (freeMem);
            return res;
        }
        
        // vmstat: free value in K * 8
        if (platform == 87)
        {
            String  vmCommand = "/usr/bin/vmstat";
            String[] vmStats=null;
            int freeMemory=0;
            // get the entire vmstat string
            vmStats = runCommand (vmCommand);
            // take the "free" piece from the fourth line
            vmStats[3] = vmStats[3].trim();
            
            String[] splitStats = splitString(vmStats[3], " ");
            // free is in column 5
            vmStats[3] = splitStats[4].trim();

            // parse the value, 0 if it is not a number
            try
            {
                // Takes the digits before "K" and multiplies by 8. For example, "1234K" becomes
                // 9872. With no "K", substring(0,-1) throws outside this catch.
                freeMemory = 8 * (Integer.parseInt
                    (vmStats[3].substring(0,
                    vmStats[3].indexOf("K"))));
            }
            catch (NumberFormatException nfExcep)
            {
                // handle error
                Integer bad = new Integer(0);
                return bad;
            }
            Integer res = new Integer (freeMemory);
            return res;
        }
        
        // default return value for non-supported platform
        Integer defRes = new Integer(0);
        return defRes;
    }
    
    public static void main(String[] args)
    {
        getFreeMemory query = new getFreeMemory ();
        // Vector does not contain anything of value
        Vector v = new Vector ();
        
        Integer retVal = new Integer(0);
        
        try {
            // performQuery ignores its arguments, so an empty vector is enough. Query exceptions
            // print their message.
            retVal = (Integer) query.performQuery(v);
            System.out.println ("Ret Val : " + retVal);
        } catch ( OiilQueryException ex ) {
            System.out.println(ex.getMessage());
        }
    }
}

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Returns an Integer chosen by platform. The result is 0 on unlisted platforms and when command
 * output will not parse as a number.
 */
public class getMemorySize
    implements OiilQuery {

    // runs the command and returns its output, one line per element
    private String[] runCommand(String commandString)
        throws OiilQueryException {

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
        }
        catch (IOException ioExcep) {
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


    public Object performQuery(Vector argVector) throws OiilQueryException {

        // determine the platform the code is running on
        OiixPlatform opObj = new OiixPlatform();
        int platform = opObj.getCurrentPlatform();

        // platforms with a native implementation
        if (platform == 2 ||
            platform == 197 ||
            platform == 453) {
            // These three platforms match the ones given native libraries in Write.
            ssgetMemorySize obj = new ssgetMemorySize ();
            int ret = obj.ssgetMemorySize();
            return new Integer(ret);
        }

        // /proc/meminfo reports the value in KB, so it is divided by 1024
        if (platform == 46 ||
            platform == 211 ||
            platform == 110) {

            String commandFile = "/bin/cat /proc/meminfo";
            int memSize=0;
            String[] strings = null;
            strings = runCommand ( commandFile );
            String memString=null;
            for (int i=0; i<strings.length; i++ ) {
                if (strings[i].startsWith("MemTotal")) {
                    memString=(strings[i]).substring(strings[i].indexOf(":")+1);
                    memString = memString.trim();
                    break; // out of the for loop
                }
            }
            if (memString==null) {
                Integer bad = new Integer(0);
                return bad;
            }

            int posSpace = memString.indexOf(" ");
            // Keeps the text before the first space, so "16384256 kB" becomes "16384256". With no
            // space, substring(0,-1) throws outside the catch below.
            memString = memString.substring(0,posSpace);
            try {
                // For example, 16384256 / 1024 = 16000, truncated.
                memSize = (int)((Long.parseLong(memString)/1024));
            }
            catch (NumberFormatException nfExcep) {
                Integer bad = new Integer(0);
                return bad;
            }
            Integer res = new Integer (memSize);
            return res;
        }

        if ( platform == 610 ) {

            String commandFile = "/usr/sbin/lsattr -F value -E -l sys0 -a realmem";
            int memSize=0;
            String[] strings = null;
            strings = runCommand ( commandFile );

            //returned value is in KB ..converting it MB is simple, divide by 1024
            try {
                // For example, 4194304 KB becomes 4096. Empty output throws an index exception
                // here.
                memSize = Integer.parseInt(strings[0])/1024;
            }
            catch (NumberFormatException nfExcep) {
                Integer i = new Integer(0);
                return i;
            }
            Integer res = new Integer (memSize);
            return res;
        }

        if (platform == 87) {

            // Scans for the first line containing "Total Physical Memory".
            String  vmCommand = "/usr/bin/vmstat -P";
            String  commToTest = "Total Physical Memory";
            String[] vmStats=null;
            int memSize=0;
            int start=0, end=0;
            vmStats = runCommand (vmCommand);
 
            try {
                for(int i = 0; i < vmStats.length; i++)
                {
                    if ((vmStats[i].indexOf(commToTest)) != -1) {
                        start = vmStats[i].indexOf("=");
                        end = vmStats[i].indexOf("M", start+1);
                        // Takes the text between "=" and the next "M". For example, "Total
                        // Physical Memory = 2048.00 M" gives 2048. If no "M" follows, substring
                        // throws outside this catch.
                        String str = vmStats[i].substring(start+1, end);
                        str = str.trim();
                        memSize = (int)(Float.parseFloat(str));
                        break;
                    }
                }
            }
            catch (NumberFormatException nfExcep) {
               Integer bad = new Integer(0);
               return bad;
            }
            // Stays 0 when no line matches.
            Integer res = new Integer (memSize);
            return res;
        }

        // default return value
        Integer res = new Integer(0);
        return res;
    }

    public static void main(String[] args)
        {
        getMemorySize query = new getMemorySize ();
// Vector does not contain anything of value
        Vector v = new Vector ();

        Integer retVal = new Integer(0);

        try {
            // performQuery ignores its arguments. Query exceptions print their message.
            retVal = (Integer) query.performQuery(v);
            System.out.println ("Ret Val : " + retVal);
        }
        catch ( OiilQueryException ex ) {
            System.out.println(ex.getMessage());
        }
    }
}

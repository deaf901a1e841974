/*
 * Reports the machine's total swap space in megabytes as an installer query. performQuery reads a
 * platform code from OiixPlatform, uses it to pick a swap-listing command, runs that command and
 * waits for it to exit. It then parses the command's standard output in a branch chosen by the
 * same platform tests, adding the results into one int. The command choice and the parsing
 * branches must stay in step, because each parser expects one command's output format. Failures to
 * start the process, wait for it or read its output are all rethrown as OiilQueryException.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getTotalSwapspace implements OiilQuery
{
		//constructor
		public getTotalSwapspace()
		{
		}

		/**
		 * performQuery picks one of these commands by platform code, and Runtime.exec splits each
		 * string on whitespace into a program and its arguments.
		 */
		public static String swapcmd = "/usr/sbin/swap -s";
		public static String hpuxSwapcmd = "/usr/sbin/swapinfo -t";
		public static String lnxSwapcmd = "/bin/cat /proc/swaps";
		public static String decSwapcmd = "/sbin/swapon -s";
		public static String aixSwapcmd = "lsps -a";

		/**
		 * parmList is never read here; the result is an Integer number of megabytes, or 0 when the
		 * default command prints nothing.
		 */
		public Object performQuery(Vector parmList) throws OiilQueryException
		{
			Object pValue = null;
			Integer errRtn = new Integer(0);
			int i = 0;
			OiixPlatform opObj = new OiixPlatform();

			int platform = opObj.getCurrentPlatform();

			// get the swapspace size
			Process pr = null;
			try {
				String locale = null;
				String[] loclEnv = null;
				Properties props = System.getProperties();
				String sysLocale = (String)props.get("user.language");

				// For a non-English JVM language, the child process gets an environment holding
				// only LC_ALL=en, so its output uses the English labels the parsers match;
				// otherwise loclEnv stays null and the child inherits this process's environment.
				if (sysLocale != null && !sysLocale.equalsIgnoreCase("en"))
				{
					locale = sysLocale;
					loclEnv = new String[1];
					loclEnv[0] = "LC_ALL=en";
				}
				if (platform == 2 || platform == 197)	// HP-UX platforms
					pr = Runtime.getRuntime().exec(hpuxSwapcmd, loclEnv);
				else if (platform == 46 || platform == 211 || platform == 110)	// Linux platforms
					pr = Runtime.getRuntime().exec(lnxSwapcmd, loclEnv);
				else if (platform == 87)	// swapon platform
					pr = Runtime.getRuntime().exec(decSwapcmd, loclEnv);
				else if (platform == 610)	// AIX
					pr = Runtime.getRuntime().exec(aixSwapcmd, loclEnv);
				else
					pr = Runtime.getRuntime().exec(swapcmd, loclEnv);

				if (loclEnv != null)
					System.setProperty("LC_ALL", locale);
			} catch (IOException ioe) {
				// A command that cannot be started ends the query here, so pr is never null below.
				throw new OiilQueryException("RuntimeException", "RuntimeException_desc");
			}

			InputStreamReader isReader = new InputStreamReader(pr.getInputStream());
			BufferedReader bReader = new BufferedReader(isReader);
			String tlStr = "";
			try {
				pr.waitFor();
			}catch(InterruptedException ie)
			{
				throw new OiilQueryException("RuntimeException", "RuntimeException_desc");
			}

			try {
				if (platform == 2 || platform == 197)
				{
					// sum the swap device lines
					tlStr  = bReader.readLine();
					while (tlStr != null)
					{
						// Each matching line adds its second space-separated field; for example,
						// values 2097152 and 1048576 sum to 3145728, and dividing by 1024 gives
						// 3072.
						if (tlStr.startsWith("dev") || tlStr.startsWith("fs") || tlStr.startsWith("localfs"))
						{
							StringTokenizer stt = new StringTokenizer(tlStr, " ");
							if (stt.countTokens() > 1)
							{
								stt.nextToken();
								String secStr = stt.nextToken();
								i = i + Integer.parseInt(secStr);
							}
						}
						tlStr  = bReader.readLine();
					}
					i = i/1024;
				}
				else if (platform == 46 || platform == 211 || platform == 110)
				{
					// Only lines containing "partition" count, each adding its second
					// tab-separated field before the total is divided by 1024.
					tlStr = bReader.readLine();	// omit 1st line
					tlStr = bReader.readLine(); // get 2nd line
					while (tlStr != null)
					{
						if (tlStr.indexOf("partition") != -1)
						{
							StringTokenizer stt = new StringTokenizer(tlStr, "\t");
							stt.nextToken();// omit 1st field (device)
							String secStr = stt.nextToken();
							i = i + Integer.parseInt(secStr);
						}
						tlStr = bReader.readLine();
					}
					i = i/1024;
				}
				else if (platform == 87)
				{
					// the total follows the "Total swap allocation" line
					tlStr = bReader.readLine();

					while (tlStr != null)
					{
						if (tlStr.indexOf("Total swap allocation") == -1)
						{
							tlStr = bReader.readLine();
							continue;
						}
						// Only the line right after the label is parsed, taking its third
						// space-separated token; for example, 131072 becomes 131072*8/1024 = 1024.
						String valStr = bReader.readLine();
						StringTokenizer stt = new StringTokenizer(valStr, " ");
						stt.nextToken();
						stt.nextToken();
						String secStr = stt.nextToken();
						i = i + Integer.parseInt(secStr);
						break;
					}
					// convert 8 KB units to MB
					i = i*8/1024;
				}
				else if (platform == 610)
				{
					// skip the first line ...
					tlStr = bReader.readLine();
					tlStr = bReader.readLine();

					while (tlStr != null)
					{
						StringTokenizer stt = new StringTokenizer(tlStr, " ");
						int tkCount = stt.countTokens();
						String per = null;
						// Each line with more than four tokens adds its fourth token after any
						// "MB" suffix is cut off, so "512MB" adds 512; no division follows.
						if (tkCount > 4)
						{
							stt.nextToken();
							stt.nextToken();
							stt.nextToken();
							per = stt.nextToken();
						
							if (per.indexOf("MB") != -1 )
								per = per.substring(0, per.indexOf("MB"));
							i = i + Integer.parseInt(per);
						}
						tlStr = bReader.readLine();
					}
				}
				else
				{

					tlStr = bReader.readLine();
					if (tlStr == null)	// no data return
						return errRtn;


					while (tlStr != null)
					{
						StringTokenizer stt = new StringTokenizer(tlStr, " ");
						int tkCount = stt.countTokens();
						String[] saArr = new String[tkCount];
						String per;
						int sCounter = 0; 
						while (stt.hasMoreTokens()) {
							per = stt.nextToken();
								// Only tokens ending in "k" are kept. Each line overwrites i with
								// its last two such values (used and available) summed / 1024, so
								// the final line decides the result: 524288k used, 524288k
								// available gives 1024.
								if (per.endsWith("k"))
								{
									per = per.substring(0, per.length()-1);
									saArr[sCounter] = per;
									++sCounter;
								}
						}
						i = (Integer.parseInt(saArr[sCounter-2]) + Integer.parseInt(saArr[sCounter-1]))/1024;
						tlStr = bReader.readLine();
					}

				}
			}
			catch (IOException ioe) { 
					// Read failures from any parsing branch are reported as one query exception.
					throw new OiilQueryException("RuntimeException", "Exception");
			}

			pValue = new Integer(i);

			String tStr = "totalSwap is "+ pValue + "Mb";
			System.out.println(tStr);
			return(pValue);
	}

	// routine to retrieve the value of an item from parmList
	public Object retItem(Vector parmList, String parmStr)
	{
		// Finds the element matching parmStr through OiixVectorOps.vectIndexOf and returns that
		// element's object, or null when nothing matches.
		int idx = OiixVectorOps.vectIndexOf(parmList, parmStr);
		if (idx == -1)
			return null;
		OiilActionInputElement ie = (OiilActionInputElement)parmList.elementAt(idx);
		return ie.getObject();
	}

    public static void main(String argv[])
	{
		getTotalSwapspace query = new getTotalSwapspace();
		Object obj = null;

		try {
			// Passing null works because performQuery never reads its parameter list.
			obj = query.performQuery(null);
			System.out.println("Main : " + obj);

		} catch(OiilQueryException e) {

			System.out.println(e.getMessage());
		}

	}
}

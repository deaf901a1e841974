/*
 * Loads a native library when the class is first used, choosing the file by platform code, so that
 * the native ssgetMemorySize method can be called.
 */
import oracle.sysman.oii.oiix.OiixPlatform;

public class ssgetMemorySize
{

	static {
			OiixPlatform opObj = new OiixPlatform();
			int platform = opObj.getCurrentPlatform();
			String lib = null;
			if (platform == 2)
			{
				// The property value is joined to the file name as it stands, so it must end with
				// a path separator.
				lib = System.getProperty("oracle.installer.NatLibDir") + "ssMemorySizeHPUX.sl";
			}
			else if (platform == 197)
			{
				lib = System.getProperty("oracle.installer.NatLibDir") + "ssMemorySizeHPIA64.so";
			}
			else
			{
				lib = System.getProperty("oracle.installer.NatLibDir") + "ssMemorySize.so";
			}

			System.load(lib);
	}

	public native int ssgetMemorySize();
}

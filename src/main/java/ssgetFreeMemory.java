/**
 * Loads ssFreeMemory.so from the oracle.installer.NatLibDir directory and declares its native
 * ssgetFreeMemory method.
 */
public class ssgetFreeMemory
{

	static {
		System.load(System.getProperty("oracle.installer.NatLibDir") + "ssFreeMemory.so");
	}

	public native int ssgetFreeMemory();
}

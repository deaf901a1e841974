package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

/**
 * Stand-in for the installer's OiixVectorOps: look-ups in a query's argument Vector.
 */
public class OiixVectorOps {
    /** Index of the first OiilActionInputElement named name, -1 if there is none. */
    public static int vectIndexOf(Vector v, String name) {
        for (int i = 0; i < v.size(); i++) {
            Object o = v.elementAt(i);
            if (o instanceof OiilActionInputElement
                && name.equals(((OiilActionInputElement) o).getName()))
                return i;
        }
        return -1;
    }
}

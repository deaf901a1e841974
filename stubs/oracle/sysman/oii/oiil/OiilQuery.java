package oracle.sysman.oii.oiil;

import java.util.Vector;

/**
 * Stand-in for the installer's OiilQuery: the interface every query of this library implements.
 */
public interface OiilQuery {
    public Object performQuery(Vector argVector) throws OiilQueryException;
}

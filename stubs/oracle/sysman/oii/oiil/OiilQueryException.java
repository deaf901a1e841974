package oracle.sysman.oii.oiil;

/**
 * Stand-in for the installer's OiilQueryException: an error key and the message that
 * getMessage() gives.
 */
public class OiilQueryException extends Exception {
    private String key;

    public OiilQueryException(String key, String message) {
        super(message);
        this.key = key;
    }
}

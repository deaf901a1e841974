/*
 * Serves query error texts from an in-memory ListResourceBundle with a single key; getString
 * returns its text, and any other key makes ResourceBundle.getString throw
 * MissingResourceException.
 */
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The texts the queries report, by key.
 */
public class OiQueryFileRes {
    private static ResourceBundle bundle = new ListResourceBundle() {
        protected Object[][] getContents() {
            return new Object[][] {
                {"RuntimeException_desc",
                 "The command that reads the memory figure could not be run or read."}
            };
        }
    };

    public static String getString(String key) {
        return bundle.getString(key);
    }
}

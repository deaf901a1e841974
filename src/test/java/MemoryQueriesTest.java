/*
 * Checks getMemorySize and getFreeMemory against /proc/meminfo under platform 46, and expects both
 * to fail with the bundled message under platform 610.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class MemoryQueriesTest {

    /** The field key (such as "MemTotal:") of /proc/meminfo in MB. */
    static int meminfoMB(String key) throws Exception {
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo")))
            if (line.startsWith(key))
                return (int) (Long.parseLong(line.replaceAll("[^0-9]", "")) / 1024);
        throw new IllegalStateException("no " + key);
    }

    @AfterEach
    public void clearPlatform() {
        System.clearProperty("oracle.installer.platform");
    }

    @Test
    public void linuxReadsMeminfo() throws Exception {
        System.setProperty("oracle.installer.platform", "46");
        int total = meminfoMB("MemTotal:");
        assertEquals(total, new getMemorySize().performQuery(new Vector()));
        int free = (Integer) new getFreeMemory().performQuery(new Vector());
        assertTrue(free < total, "free " + free + " of " + total);
        // Free memory changes between reads, so a tolerance of 5% of total is allowed, about 800
        // MB when total is 16000 MB.
        assertEquals(meminfoMB("MemFree:"), free, total / 20.0);
    }

    @Test
    public void missingCommandGivesQueryException() {
        // On a Linux host the command that platform 610 uses is expected not to be runnable.
        System.setProperty("oracle.installer.platform", "610");
        OiilQuery[] queries = {new getMemorySize(), new getFreeMemory()};
        for (int i = 0; i < queries.length; i++) {
            // Copied into a local because the lambda can only capture an effectively final
            // variable, which i is not.
            OiilQuery query = queries[i];
            OiilQueryException ex = assertThrows(OiilQueryException.class,
                () -> query.performQuery(new Vector()));
            assertEquals(OiQueryFileRes.getString("RuntimeException_desc"), ex.getMessage());
        }
    }
}

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class MemoryQueriesTest {

    /** MemTotal of /proc/meminfo in MB. */
    static int memTotalMB() throws Exception {
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo")))
            if (line.startsWith("MemTotal:"))
                return (int) (Long.parseLong(line.replaceAll("[^0-9]", "")) / 1024);
        throw new IllegalStateException("no MemTotal");
    }

    @AfterEach
    public void clearPlatform() {
        System.clearProperty("oracle.installer.platform");
    }

    @Test
    public void linuxReadsMemTotal() throws Exception {
        System.setProperty("oracle.installer.platform", "46");
        assertEquals(memTotalMB(), new getMemorySize().performQuery(new Vector()));
        assertEquals(memTotalMB(), new getFreeMemory().performQuery(new Vector()));
    }

    @Test
    public void missingCommandGivesQueryException() {
        System.setProperty("oracle.installer.platform", "610");
        OiilQuery[] queries = {new getMemorySize(), new getFreeMemory()};
        for (int i = 0; i < queries.length; i++) {
            OiilQuery query = queries[i];
            OiilQueryException ex = assertThrows(OiilQueryException.class,
                () -> query.performQuery(new Vector()));
            assertEquals(OiQueryFileRes.getString("RuntimeException_desc"), ex.getMessage());
        }
    }
}

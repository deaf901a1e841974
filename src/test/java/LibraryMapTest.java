/*
 * Runs Write.main once to produce library.map in the working directory. It then checks both the
 * serialized OiilActionTable that file holds and what QueryRunner prints when it looks up an
 * action there and calls it. Output is caught by swapping System.out, and the platform property is
 * set only around the one test that needs it.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.util.Arrays;

import oracle.sysman.oii.oiil.OiilActionTable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Write's library.map, and the jobs as the installer runs them from it. */
public class LibraryMapTest {

    @BeforeAll
    public static void write() {
        Write.main(new String[0]);
    }

    /** What the runner prints for action with args on library.map. */
    static String run(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // QueryRunner prints its result with System.out.println, so redirecting the stream here is
        // how the result is captured.
        System.setOut(new PrintStream(buffer));
        try {
            String[] all = new String[args.length + 1];
            all[0] = "library.map";
            System.arraycopy(args, 0, all, 1, args.length);
            QueryRunner.main(all);
        } finally {
            // Restoring in finally keeps later output visible even when QueryRunner throws.
            System.setOut(out);
        }
        // trim drops the line end println adds, so "40" compares equal.
        return buffer.toString().trim();
    }

    @Test
    public void writeRecordsTheActions() throws Exception {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream("library.map"));
        OiilActionTable table = (OiilActionTable) in.readObject();
        in.close();
        assertNotNull(table.getActionInfo("getFreeMemory"));
        assertNotNull(table.getActionInfo("getTotalSwapspace"));
        // The names must come back in the order Write declared them, which is also the order
        // QueryRunner passes them.
        assertEquals(Arrays.asList("inputString", "convFactor", "operation"),
            table.getActionInfo("ConvertNumToStr").getArgumentNames());
        assertArrayEquals(new String[] {"bin/ssMemorySize.so"},
            table.getActionInfo("getMemorySize").getLibraries(453));
        assertArrayEquals(new String[] {"ssgetMemorySize"},
            table.getActionInfo("getMemorySize").getEntries(453));
    }

    @Test
    public void runnerPassesDeclaredArguments() throws Exception {
        assertEquals("40", run("ConvertNumToStr", "inputString=10", "convFactor=4", "operation=M"));
    }

    @Test
    public void nativeLibrariesOn453() throws Exception {
        System.setProperty("oracle.installer.platform", "453");
        try {
            int total = Integer.parseInt(run("getMemorySize"));
            int free = Integer.parseInt(run("getFreeMemory"));
            // The total printed by the runner must match MemTotal from /proc/meminfo exactly, so
            // this test needs a Linux host.
            assertEquals(MemoryQueriesTest.meminfoMB("MemTotal:"), total);
            assertTrue(free > 0 && free <= total, "free " + free);
        } finally {
            System.clearProperty("oracle.installer.platform");
        }
    }
}

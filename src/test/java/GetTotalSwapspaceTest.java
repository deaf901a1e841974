/*
 * Tests getTotalSwapspace by pointing its static per-platform command strings at /bin/cat of a
 * temporary file, so each platform's parser reads canned output whatever the host is. The command
 * fields and the oracle.installer.platform property are shared static state; tests change them and
 * restore puts both back after each test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GetTotalSwapspaceTest {
    /**
     * Captured once at class load, before any test changes the fields, so these are the values
     * restore reinstates.
     */
    static final String[] commands = {getTotalSwapspace.swapcmd, getTotalSwapspace.hpuxSwapcmd,
        getTotalSwapspace.lnxSwapcmd, getTotalSwapspace.decSwapcmd, getTotalSwapspace.aixSwapcmd};

    @TempDir
    File dir;

    @AfterEach
    public void restore() {
        System.clearProperty("oracle.installer.platform");
        setCommands(commands);
    }

    static void setCommands(String[] c) {
        getTotalSwapspace.swapcmd = c[0];
        getTotalSwapspace.hpuxSwapcmd = c[1];
        getTotalSwapspace.lnxSwapcmd = c[2];
        getTotalSwapspace.decSwapcmd = c[3];
        getTotalSwapspace.aixSwapcmd = c[4];
    }

    /** Runs the query on platform with every command reading output from a file. */
    Object swapOn(int platform, String output) throws Exception {
        File file = new File(dir, "out" + platform);
        Files.writeString(file.toPath(), output);
        String cat = "/bin/cat " + file.getPath();
        // All five fields get the same cat command, so whichever one the platform selects reads
        // this file.
        setCommands(new String[] {cat, cat, cat, cat, cat});
        System.setProperty("oracle.installer.platform", String.valueOf(platform));
        return new getTotalSwapspace().performQuery(new Vector());
    }

    @Test
    public void linuxSumsPartitions() throws Exception {
        // Only the two partition rows count: 2097152 + 1048576 KB = 3145728 KB, or 3072 MB; the
        // 524288 KB file row is left out.
        assertEquals(3072, swapOn(46,
            "Filename\t\t\t\tType\t\tSize\t\tUsed\t\tPriority\n"
            + "/dev/sda2                               partition\t2097152\t\t0\t\t-2\n"
            + "/swapfile                               file\t\t524288\t\t0\t\t-3\n"
            + "/dev/sdb1                               partition\t1048576\t\t0\t\t-4\n"));
    }

    @Test
    public void otherPlatformsParseTheirCommands() throws Exception {
        // The dev and localfs rows give 2097152 + 1048576 KB = 3072 MB; the memory and total rows
        // must not be added.
        assertEquals(3072, swapOn(2,
            "             Kb      Kb      Kb   PCT  START/      Kb\n"
            + "TYPE      AVAIL    USED    FREE  USED   LIMIT RESERVE  PRI  NAME\n"
            + "dev     2097152       0 2097152    0%       0       -    1  /dev/vg00/lvol2\n"
            + "localfs 1048576       0 1048576    0%       0       -    1  /swap\n"
            + "memory   999999   11111  888888    1%\n"
            + "total   4145727   11111 4134616    0%       -       0    -\n"));
        // The figure comes from the Total swap allocation block, 2048MB, not from the 156MB
        // partition line.
        assertEquals(2048, swapOn(87,
            "Swap partition /dev/rz3b (default swap):\n"
            + "    Allocated space:        20000 pages (156MB)\n"
            + "Total swap allocation:\n"
            + "    Allocated space:       262144 pages (2048MB)\n"));
        // The Size column is summed: 512MB + 256MB = 768.
        assertEquals(768, swapOn(610,
            "Page Space      Physical Volume   Volume Group    Size %Used Active  Auto  Type\n"
            + "hd6             hdisk0            rootvg         512MB     1   yes   yes    lv\n"
            + "paging00        hdisk1            rootvg         256MB     1   yes   yes    lv\n"));
        // Used plus available: 524288k + 524288k = 1048576k, which is 1024 MB.
        assertEquals(1024, swapOn(453,
            "total: 393216k bytes allocated + 131072k reserved = 524288k used, 524288k available\n"));
    }

    @Test
    public void commandThatCannotStartGivesQueryException() {
        // A path that does not exist cannot be started as a process, and the query must report
        // that as OiilQueryException.
        getTotalSwapspace.lnxSwapcmd = new File(dir, "missing").getPath();
        System.setProperty("oracle.installer.platform", "46");
        assertThrows(OiilQueryException.class,
            () -> new getTotalSwapspace().performQuery(new Vector()));
    }
}

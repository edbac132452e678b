package be.mc.woutwoot.ChainSaw;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.bukkit.StandInServer.StandInPlayer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

public class ChainSawTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;
    private ChainSaw chainSaw;
    private StandInPlayer alex;

    @Before
    public void start() throws Exception {
        server = new StandInServer(folder.getRoot());
        chainSaw = (ChainSaw) server.load(getClass().getClassLoader());
        alex = server.new StandInPlayer("alex");
        // Every message list asserted below begins with the "Chainsaw enabled." that this sends.
        server.dispatchCommand(alex, "chainsaw on");
        for (int y = 0; y < 4; y++) {
            server.setTypeId(0, y, 0, 17);
            server.setTypeId(9, y, 0, 17);
        }
    }

    /**
     * Reads only the z 0 plane; a cleared or never-set spot reads 0.
     */
    private int type(int x, int y) {
        return server.getBlockAt(x, y, 0).getTypeId();
    }

    @Test
    public void onListsNameOnceOffRemovesItOtherWordsGetUsage() {
        server.dispatchCommand(alex, "chainsaw on");
        server.dispatchCommand(alex, "chainsaw off");
        // The repeated on does not add alex twice, and off removes alex, so only the seeded name
        // remains.
        assertEquals(asList("playername"), chainSaw.enabledPlayers);
        server.dispatchCommand(alex, "chainsaw");
        server.dispatchCommand(alex, "chainsaw up");
        assertEquals(asList("Chainsaw enabled.", "Chainsaw enabled.", "Chainsaw disabled.", "/chainsaw on|off", "/chainsaw on|off"), alex.messages);
    }

    @Test
    public void firstStartWritesPlayernameAndStopWritesNamesForNextStart() throws Exception {
        // alex was switched on in start, yet only the seeded name is on disk, because names are
        // written on disable.
        assertEquals("players_enabled: [playername]\n", new String(Files.readAllBytes(folder.getRoot().toPath().resolve("ChainSaw/config.yml"))));
        server.dispatchCommand(server.new StandInPlayer("bo"), "chainsaw on");
        server.shutdown();
        // Reloads from the same folder, so the saved list returns; alex's new on adds nothing
        // because alex is already listed.
        start();
        assertEquals(asList("playername", "alex", "bo"), chainSaw.enabledPlayers);
    }

    @Test
    public void fellsTreeUpToFirstNonLogAndFourOutUnlessProtected() throws Exception {
        server.enable("WorldGuard", new WorldGuardPlugin(new Rectangle(9, 0, 1, 1)));
        // Type 1 at height 2 stops the fell, so y 0 and 1 give "2 blocks high" and (0,3) keeps 17.
        server.setTypeId(0, 2, 0, 1);
        // The block at x 4 goes and the one at x -5 stays; the area holds only x 9, z 0, so (9,1)
        // stays too.
        server.setTypeId(4, 1, 0, 17);
        server.setTypeId(-5, 1, 0, 17);
        server.breakBlock(alex, 0, 0, 0);
        server.breakBlock(alex, 9, 0, 0);
        assertEquals(asList("Chainsaw enabled.", "That tree was 2 blocks high!", "You are not allowed to build (or chop trees) here!"), alex.messages);
        assertEquals(asList(0, 17, 0, 17, 17), asList(type(0, 1), type(0, 3), type(4, 1), type(-5, 1), type(9, 1)));
    }

    @Test
    public void plainBreakWithoutWorldGuardForOthersAndForNonLogs() throws Exception {
        // Nothing cascades here: there is no WorldGuard yet, bo never switched on, and the last
        // block is not type 17, so (0,3) keeps 17.
        server.breakBlock(alex, 0, 0, 0);
        server.enable("WorldGuard", new WorldGuardPlugin());
        server.breakBlock(server.new StandInPlayer("bo"), 0, 1, 0);
        server.setTypeId(0, 2, 0, 1);
        server.breakBlock(alex, 0, 2, 0);
        assertEquals(asList(0, 17), asList(type(0, 2), type(0, 3)));
    }
}

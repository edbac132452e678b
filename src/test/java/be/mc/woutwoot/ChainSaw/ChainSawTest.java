package be.mc.woutwoot.ChainSaw;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.bukkit.StandInServer.StandInPlayer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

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
        server.dispatchCommand(alex, "chainsaw on");
    }

    @Test
    public void onListsNameOnceOffRemovesItOtherWordsGetUsage() {
        server.dispatchCommand(alex, "chainsaw on");
        server.dispatchCommand(alex, "chainsaw off");
        assertEquals(asList("playername"), chainSaw.PE);
        server.dispatchCommand(alex, "chainsaw");
        server.dispatchCommand(alex, "chainsaw up");
        assertEquals(asList("Chainsaw enabled.", "Chainsaw enabled.", "Chainsaw disabled.", "/chainsaw on|off", "/chainsaw on|off"), alex.messages);
    }

    @Test
    public void firstStartWritesPlayernameAndStopWritesNamesForNextStart() throws Exception {
        assertEquals("players_enabled: [playername]\n", new String(Files.readAllBytes(folder.getRoot().toPath().resolve("ChainSaw/config.yml"))));
        server.dispatchCommand(server.new StandInPlayer("bo"), "chainsaw on");
        server.shutdown();
        start();
        assertEquals(asList("playername", "alex", "bo"), chainSaw.PE);
    }
}

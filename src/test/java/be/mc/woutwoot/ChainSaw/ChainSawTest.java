package be.mc.woutwoot.ChainSaw;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChainSawTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;
    private ChainSaw chainSaw;

    @Before
    public void start() throws Exception {
        server = new StandInServer(folder.getRoot());
        chainSaw = (ChainSaw) server.load(new File("target/classes"));
    }

    @Test
    public void firstStartWritesPlayername() throws Exception {
        assertEquals("players_enabled: [playername]\n", new String(Files.readAllBytes(folder.getRoot().toPath().resolve("ChainSaw/config.yml"))));
    }

    @Test
    public void stopWritesNamesThatNextStartReads() throws Exception {
        Path config = folder.getRoot().toPath().resolve("ChainSaw/config.yml");
        Files.write(config, "players_enabled: [alex, bo]".getBytes());
        start();
        server.shutdown();
        start();
        assertEquals(Arrays.asList("alex", "bo"), chainSaw.PE);
    }
}

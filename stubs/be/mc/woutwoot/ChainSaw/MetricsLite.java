// Stand-in for the MetricsLite stats client, whose stats server is gone: it sends nothing.
package be.mc.woutwoot.ChainSaw;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class MetricsLite {
    public MetricsLite(Plugin plugin) throws IOException {
    }

    public void start() {
    }
}

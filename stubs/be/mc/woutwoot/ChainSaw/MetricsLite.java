// Stand-in for the MetricsLite stats client; sends nothing.
package be.mc.woutwoot.ChainSaw;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class MetricsLite {
    public MetricsLite(Plugin plugin) throws IOException {}

    public void start() {}
}

// Stand-in for the host client (RuneLite client): posted when a config value is set.
package net.runelite.client.events;

import lombok.Value;

@Value
public class ConfigChanged {
    String group;
    String key;
}

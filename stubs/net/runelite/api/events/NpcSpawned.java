// Stand-in for the host client (RuneLite API): an NPC appeared in the scene.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.NPC;

@Value
public class NpcSpawned {
    NPC npc;
}

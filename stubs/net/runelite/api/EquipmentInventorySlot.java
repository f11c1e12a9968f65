// Stand-in for the host client (RuneLite API): equipment slots.
package net.runelite.api;

public enum EquipmentInventorySlot {
    WEAPON
}

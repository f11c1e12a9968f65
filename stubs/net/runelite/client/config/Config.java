// Stand-in for the host client (RuneLite client): the base of every plugin config interface.
package net.runelite.client.config;

public interface Config {
}

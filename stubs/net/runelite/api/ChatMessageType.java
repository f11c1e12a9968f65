// Stand-in for the host client (RuneLite API): kinds of chat message.
package net.runelite.api;

public enum ChatMessageType {
    GAMEMESSAGE, SPAM, PUBLICCHAT
}

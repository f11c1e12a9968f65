/*
 * Tracks axe NPC spawns and turns them into timed render states. Each axe spawn is reduced to a
 * position index from its offset to the nearest anchor tile object and collected until the game
 * tick handler runs. The tick handler groups those indices, adds one RenderState per matching
 * group with a target tick ahead of the current one, and then empties the per-tick list. Certain
 * game chat messages reset all tracking and either bump the plugin's attack count or set its
 * in-fight flag. The static initializer has to fill the integer table before the string table,
 * because both the string slots and the cipher settings read from it.
 */
package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.vardorvis.SquireVardorvis;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

import static java.nio.charset.StandardCharsets.UTF_8;

@Singleton
public class VardorvisAxeTracker
{
	/**
	 * Reads the varbit whose id sits at slot 11 of the integer table.
	 */
	public int getAxeVarbit()
	{
		return Vars.getBit(constants[11]);
	}

	/**
	 * Position indices recorded since the last tick, which can include the "unrecognised" result;
	 * onNpcSpawned adds to it, and onGameTick and reset empty it.
	 */
	@Getter
	List<Integer> spawnedAxes;

	@Getter
	Set<Integer> axeIds = new HashSet<>();

	@Getter
	int lastAxeTick;

	/**
	 * Render states appended by onGameTick, each carrying its target tick; only reset empties this
	 * list.
	 */
	@Getter
	List<RenderState> scheduledAxes = new ArrayList<>();

	final SquireVardorvis vardorvisPlugin;

	final Client client;

	@Getter
	int spawnCount;

	/**
	 * Only GAMEMESSAGE and SPAM messages get past the type check, and they are then matched
	 * against strings from the lookup table.
	 */
	@Subscribe(priority = Integer.MAX_VALUE)
	public void onChatMessage(ChatMessage message)
	{
		String messageText = message.getMessage();
		if (message.getType() != ChatMessageType.GAMEMESSAGE && message.getType() != ChatMessageType.SPAM)
		{
			return;
		}
		// The two checks are separate ifs, not else-if, so one message that contains both strings
		// runs both branches and resets twice.
		if (messageText.contains(lookups[constants[3]]))
		{
			reset();
			System.out.println(lookups[constants[1]]);
			vardorvisPlugin.incrementAttackCount();
		}
		if (messageText.contains(lookups[constants[0]]))
		{
			// The in-fight flag is derived by comparing a table entry with zero.
			vardorvisPlugin.setInFight(constants[1] != 0);
			reset();
		}
	}

	@Inject
	public VardorvisAxeTracker(SquireVardorvis vardorvisPlugin, Client client)
	{
		// The collections are never reassigned, so the Lombok getters hand out the live lists that
		// reset and the event handlers change.
		spawnedAxes = new ArrayList<>();
		this.vardorvisPlugin = vardorvisPlugin;
		this.client = client;
	}

	public void reset()
	{
		// Also clears the plugin's danger tiles, so the plugin's drawn state and this tracker are
		// emptied together.
		vardorvisPlugin.clearDangerTiles();
		axeIds.clear();
		spawnedAxes.clear();
		scheduledAxes.clear();
	}

	// ===== Helper methods =====

	private static boolean intEquals(final int a, final int b)
	{
		return a == b;
	}

	private static boolean isPositive(final int value)
	{
		return (value > 0);
	}

	private static boolean isNull(final Object value)
	{
		return (value == null);
	}

	/**
	 * Decrypts DES encrypted text using MD5 hashed key.
	 */
	private static String decryptDes(final String encryptedText, final String keyText)
	{
		try
		{
			// Key is the MD5 digest of the key text, cut down to a length from the table before it
			// is used as a DES key.
			final byte[] keyHash = MessageDigest.getInstance("MD5")
				.digest(keyText.getBytes(UTF_8));
			final byte[] desKey = Arrays.copyOf(keyHash, constants[9]);
			final SecretKeySpec desKeySpec = new SecretKeySpec(desKey, "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[0], desKeySpec);
			final byte[] decodedBytes = Base64.getDecoder()
				.decode(encryptedText.getBytes(UTF_8));
			return new String(cipher.doFinal(decodedBytes), UTF_8);
		}
		catch (final Exception e)
		{
			// Any failure, such as a bad Base64 string or a padding error, is printed and returns
			// null, and that null ends up in the lookup slot.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Decrypts Blowfish encrypted text using MD5 hashed key.
	 */
	private static String decryptBlowfish(final String encryptedText, final String keyText)
	{
		try
		{
			final byte[] keyHash = MessageDigest.getInstance("MD5")
				.digest(keyText.getBytes(UTF_8));
			// Unlike the DES path, Blowfish takes the full MD5 digest as its key.
			final SecretKeySpec blowfishKeySpec = new SecretKeySpec(keyHash, "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[0], blowfishKeySpec);
			final byte[] decodedBytes = Base64.getDecoder()
				.decode(encryptedText.getBytes(UTF_8));
			return new String(cipher.doFinal(decodedBytes), UTF_8);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Integer constant table
	private static int[] constants;
	// String lookup table
	private static String[] lookups;

	/**
	 * Maps the offset (dx, dy) between the reference tile and the spawned NPC to an axe
	 * position index, or -1 if the offset is not recognised.
	 */
	private int resolveAxeDirection(final int dx, final int dy)
	{
		// dx and dy are reference minus NPC, so each sign is the reverse of the NPC's offset from
		// the reference. Three dx values, each paired with certain dy values, give eight mapped
		// offsets; any other pair falls through to the final default.
		if (intEquals(dx, constants[4]))
		{
			if (intEquals(dy, constants[4]))
			{
				return constants[2];
			}
			if (intEquals(dy, constants[1]))
			{
				return constants[0];
			}
			if (intEquals(dy, constants[7]))
			{
				return constants[1];
			}
		}
		if (intEquals(dx, constants[7]))
		{
			if (intEquals(dy, constants[4]))
			{
				return constants[5];
			}
			if (intEquals(dy, constants[1]))
			{
				return constants[4];
			}
			if (intEquals(dy, constants[7]))
			{
				return constants[6];
			}
		}
		if (intEquals(dx, constants[1]))
		{
			if (intEquals(dy, constants[4]))
			{
				return constants[8];
			}
			if (intEquals(dy, constants[7]))
			{
				return constants[9];
			}
		}
		return constants[10];
	}

	/**
	 * Finds the nearest reference tile object and returns a point offset from its location,
	 * or (0, 0, 0) when none is found.
	 */
	private WorldPoint findNearestTile()
	{
		// Only one slot of the id array is set, and any other slots keep Java's default of zero.
		final int[] ids = new int[constants[1]];
		ids[constants[3]] = StringConstants.anchorObjectId;
		final TileObject nearest = TileObjects.getNearest(ids);
		if (isNull(nearest))
		{
			// When no anchor object is found, all three coordinates come from one table entry, so
			// offsets are measured from that fixed point.
			return new WorldPoint(constants[3], constants[3], constants[3]);
		}
		// Shifts the anchor location by table offsets to get the reference point that
		// resolveAxeDirection's offsets assume.
		return nearest.getWorldLocation().dx(constants[0])
			.dy(constants[5]);
	}

	/**
	 * Schedules render states for the axe positions recorded since the last tick, then clears them.
	 */
	@Subscribe(priority = Integer.MIN_VALUE)
	public void onGameTick(final GameTick tick)
	{
		if (isPositive(spawnedAxes.size()))
		{
			System.out.println("Axes spawned: " + spawnedAxes);
		}
		final int tickCount = client.getTickCount();
		// First group: finding index constants[0] adds one state due constants[1] ticks ahead. Its
		// second field and flag depend on which companion indices are also present (both, only
		// constants[1], or neither).
		if (spawnedAxes.contains(constants[0]))
		{
			if (spawnedAxes.contains(constants[1])
				&& spawnedAxes.contains(constants[2]))
			{
				scheduledAxes.add(new RenderState(tickCount + constants[1], constants[3], constants[1] != 0));
			}
			else if (spawnedAxes.contains(constants[1]))
			{
				scheduledAxes.add(new RenderState(tickCount + constants[1], constants[1], constants[3] != 0));
			}
			else
			{
				scheduledAxes.add(new RenderState(tickCount + constants[1], constants[3], constants[3] != 0));
			}
		}
		// Second group follows the same pattern, keyed on indices constants[4] to constants[6] and
		// delayed by constants[4] ticks.
		if (spawnedAxes.contains(constants[4]))
		{
			if (spawnedAxes.contains(constants[5])
				&& spawnedAxes.contains(constants[6]))
			{
				scheduledAxes.add(new RenderState(tickCount + constants[4], constants[3], constants[1] != 0));
			}
			else if (spawnedAxes.contains(constants[5]))
			{
				scheduledAxes.add(new RenderState(tickCount + constants[4], constants[1], constants[3] != 0));
			}
			else
			{
				scheduledAxes.add(new RenderState(tickCount + constants[4], constants[3], constants[3] != 0));
			}
		}
		// Clearing here means each spawn is counted in just one tick's grouping.
		spawnedAxes.clear();
	}

	/**
	 * Handles NPC spawn events, tracking Vardorvis axe spawns and their locations.
	 */
	@Subscribe(priority = Integer.MAX_VALUE)
	public void onNpcSpawned(final NpcSpawned spawned)
	{
		final NPC npc = spawned.getNpc();
		// Only NPCs whose id matches StringConstants.axeNpcId are recorded; all others are
		// ignored.
		if (intEquals(npc.getId(), StringConstants.axeNpcId))
		{
			final WorldPoint point = findNearestTile();
			final int worldX = point.getWorldX();
			final int worldY = point.getWorldY();
			final int worldX1 = npc.getWorldX();
			final int worldY1 = npc.getWorldY();
			spawnedAxes.add(resolveAxeDirection(worldX - worldX1, worldY - worldY1));
		}
	}

	/**
	 * Fills the constants array.
	 */
	private static void initConstants()
	{
		// Entries are computed from expressions instead of literals, and the string table and
		// decryption calls read them, so this must run first.
		constants = new int[12];
		constants[0] = "  ".length();
		constants[1] = " ".length();
		constants[2] = "   ".length();
		constants[3] = (0x44 ^ 0x52 ^ " ".length()) & (0xa0 ^ 0xb1 ^ (0x2c ^ 0x2a) ^ -" ".length());
		constants[4] = 0xb ^ 0xd;
		constants[5] = 0x4b ^ 0x7f ^ (0x10 ^ 0x21);
		constants[6] = 0x5d ^ 0x5a;
		constants[7] = -(155 + 171 - 287 + 143 ^ 177 + 20 - 127 + 108);
		constants[8] = 44 + 94 - 61 + 94 ^ 122 + 36 - 86 + 103;
		constants[9] = 110 + 108 - 164 + 79 ^ 82 + 104 - 100 + 55;
		constants[10] = -" ".length();
		constants[11] = -(~0x4718 & 0x6F3D) & (~8 & 0x3FFF);
	}
	/**
	 * Fills the lookups array.
	 */
	private static void initLookups()
	{
		// Each of the three strings is decrypted once at class load, with its own cipher and key
		// text.
		lookups = new String[constants[2]];
		lookups[constants[3]] = decryptBlowfish("kyrMZBZHEXMVLGz9rNfTevxp0er9ckamIIuJ0MbF+qg=", "fXqJv");
		lookups[constants[1]] = decryptDes("o7Ve8P+8IgChYn75JUpPrQ==", "cdGWp");
		lookups[constants[0]] = decryptBlowfish("1iPPbKv0KPvPbC2+L0uCLJKz+NtJKAhP", "YatnE");
	}
	static
	{
		initConstants();
		initLookups();
	}

}

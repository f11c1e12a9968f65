package gg.normetro.vardorvis.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE - 1)
public class PrayerFlickTask extends Task
{
	// Encrypted string table, decoded once on class load
	private static final String[] STRINGS = {
			decryptDes("", "")
	};

	@Override
	public boolean run()
	{
		TileObject rock = TileObjects.getNearest(StringConstants.fightObjectId,
                StringConstants.fightObjectIdAlt);
		NPC npc = NPCs.getNearest(STRINGS[0]);

		if (notNull(npc) && notNull(npc.getInteracting()) && !isNull(rock))
		{
			if (isNonPositive(Prayers.getPoints()))
			{
				return false;
			}

			Prayers.flick(selectPrayers());
			return false;
		}

		Prayers.disableAll();
		return false;
	}

	private List<Prayer> selectPrayers()
	{
		List<Prayer> prayers = new ArrayList<>();

		// Lower-level offensive prayers unless the varbit reads 8
		if (Static.getClient().getVarbitValue(3909) != 8)
		{
			Prayer[] vardPrayer = {
					Prayer.INCREDIBLE_REFLEXES,
					Prayer.ULTIMATE_STRENGTH,
					Prayer.STEEL_SKIN
			};
			prayers.addAll(Arrays.asList(vardPrayer));
		}
		else
		{
			prayers.add(Prayer.PIETY);
		}


		Projectile projectile = Projectiles.getNearest(StringConstants.PROJECTILE_ID);
		if (notNull(projectile) && projectile.getRemainingCycles() < 60 && isPositive(projectile.getRemainingCycles()))
		{
			prayers.add(Prayer.PROTECT_FROM_MISSILES);
		}
		else
		{
			prayers.add(Prayer.PROTECT_FROM_MELEE);
		}

		return prayers;
	}

	private static boolean notNull(Object o)
	{
		return o != null;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static boolean isNonPositive(int i)
	{
		return i <= 0;
	}

	private static boolean isPositive(int i)
	{
		return i > 0;
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}

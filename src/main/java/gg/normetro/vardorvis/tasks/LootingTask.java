package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Looting", priority = 50000, blocking = true)
public class LootingTask extends Task
{
	// Encrypted string table, decoded once on class load
	private static final String[] STRINGS = {
			decryptXor("", ""),
			decryptXor("", ""),
			decryptDes("", ""),
			decryptDes("", "")
	};

	private final SquireVardorvisConfig config;
	private final SquireVardorvis vardorvis;
	private VardorvisAxeTracker axeTracker;

	@Inject
	public LootingTask(SquireVardorvis vardorvis, SquireVardorvisConfig config)
	{
		this.config = config;
		this.vardorvis = vardorvis;
		axeTracker = vardorvis.getTickListener();
	}

	@Override
	public boolean run()
	{
		if (!Static.getClient().isInInstancedRegion())
		{
			return false;
		}

		TileItem item = TileItems.getNearest(x -> StringConstants.lootNames.contains(x.getName()));

		if (isNull(item))
		{
			if (!(LocalPlayer.getAccountType().isIronman() || LocalPlayer.getAccountType().isGroupIronman()))
			{
				return false;
			}

			item = TileItems.getNearest(x -> x.getName().startsWith(STRINGS[3]));
			if (isNull(item))
			{
				return false;
			}
		}

		if (Inventory.isFull())
		{
			Item useItem = Inventory.getFirst(x -> x.hasAction(STRINGS[2]));
			if (isNull(useItem))
			{
				vardorvis.setBankOnStart(true);
				return false;
			}

			useItem.interact(STRINGS[0]);
			return true;
		}

		item.interact(STRINGS[1]);
		return true;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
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

	private static String decryptXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}
}

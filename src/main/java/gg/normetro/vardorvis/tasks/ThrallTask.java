package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Thralls;

@TaskDesc(name = "Using thrall", priority = 4999)
public class ThrallTask extends VardorvisTask
{
	// Encrypted string table, decoded once on class load
	private static final String[] STRINGS = {
			decryptXor("", ""),
			decryptDes("", "")
	};

	@Inject
	protected ThrallTask(SquireVardorvis vardorvis, SquireVardorvisConfig config, VardorvisAxeTracker tracker, BankAccess bank, Client client)
	{
		super(vardorvis, config, tracker, bank, client);
	}

	@Override
	public boolean act()
	{
		if (!Thralls.canUse())
		{
			return false;
		}

		if (isNull(NPCs.getNearest(x -> x.getName()
                .equalsIgnoreCase(STRINGS[0]) && x.hasAction(STRINGS[1]))))
		{
			return false;
		}

		if (isNull(Players.getLocal()))
		{
			return false;
		}

		return Thralls.useBestThrall();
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

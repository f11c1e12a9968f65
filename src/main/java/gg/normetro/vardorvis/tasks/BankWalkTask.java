package gg.normetro.vardorvis.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Walking to the bank",
	priority = Integer.MAX_VALUE - 50,
	blocking = true
)
public class BankWalkTask extends VardorvisTask2 {
	@Override
	protected boolean step() {
		// Inside the instance: leave through the nearest matching object first
		if (client.isInInstancedRegion()) {
			final TileObject nearest = TileObjects.getNearest(x -> x.getName().equals(strings[3]) && x.hasAction(strings[4]));
			if (isNotNull(nearest)) {
				nearest.interact(strings[0]);
				return true;
			}
		}

		if (config.earlyBank() && this.eatIfNeeded()) {
			return true;
		}

		if (this.isInBank()) {
			return false;
		}

		Movement.walkTo(this.config.bank().getLocation());
		return true;
	}

	private boolean eatIfNeeded() {
		if (isGreater(Combat.getCurrentHealth(), this.config.eatAt())) {
			return false;
		}

		final Item food = Inventory.getFirst(x -> x.hasAction(strings[2]));
		if (isNull(food)) {
			return false;
		}

		food.interact(strings[1]);
		return true;
	}

	private static void initInts2() {
		ints2 = new int[7];
		ints2[0] = 0;
		ints2[1] = 1;
		ints2[2] = 2;
		ints2[3] = 3;
		ints2[4] = 4;
		ints2[5] = 5;
		ints2[6] = 8;
	}

	private static boolean isLess(final int n, final int n2) {
		return n < n2;
	}

	private static String decryptDes(final String s, final String p0) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(p0.getBytes(StandardCharsets.UTF_8)), BankWalkTask.ints2[6]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(BankWalkTask.ints2[2], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static void initStrings() {
		strings = new String[ints2[5]];
		strings[ints2[0]] = decodeXorString("", "");
		strings[ints2[1]] = decodeXorString("", "");
		strings[ints2[2]] = decryptDes("", "");
		strings[ints2[3]] = decryptDes("", "");
		strings[ints2[4]] = decodeXorString("", "");
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isGreater(final int n, final int n2) {
		return n > n2;
	}

	static {
		initInts2();
		initStrings();
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXorString(String p0, final String p1) {
		p0 = new String(Base64.getDecoder().decode(p0.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = p1.toCharArray();
		int n = ints2[0];
		final char[] charArray2 = p0.toCharArray();
		for (int length = charArray2.length, i = ints2[0]; isLess(i, length); ++n, ++i) {
			final char c = charArray2[i];
			sb.append((char)(c ^ charArray[n % charArray.length]));
		}
		return String.valueOf(sb);
	}

	private static int[] ints2;

	private static String[] strings;
}

package gg.normetro.vardorvis.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringConstants {
	public static List<Integer> pairIds;

	private static String[] stringTable;
	public static int axeNpcId;
	public static int fightObjectId;
	private static int[] intTable;
	public static List<String> lootNames;
	public static int PROJECTILE_ID;
	public static int anchorObjectId;
	public static int fightObjectIdAlt;

	static {
		initIntTable();
		initStringTable();
		pairIds = List.of(intTable[0], intTable[1]);
		String[] value = new String[intTable[2]];
		value[intTable[3]] = stringTable[intTable[3]];
		value[intTable[4]] = stringTable[intTable[4]];
		value[intTable[5]] = stringTable[intTable[5]];
		value[intTable[6]] = stringTable[intTable[6]];
		value[intTable[7]] = stringTable[intTable[7]];
		value[intTable[8]] = stringTable[intTable[8]];
		value[intTable[9]] = stringTable[intTable[9]];
		value[intTable[10]] = stringTable[intTable[10]];
		value[intTable[11]] = stringTable[intTable[11]];
		value[intTable[12]] = stringTable[intTable[12]];
		value[intTable[13]] = stringTable[intTable[13]];
		value[intTable[14]] = stringTable[intTable[14]];
		value[intTable[15]] = stringTable[intTable[15]];
		value[intTable[16]] = stringTable[intTable[16]];
		value[intTable[17]] = stringTable[intTable[17]];
		value[intTable[18]] = stringTable[intTable[18]];
		value[intTable[19]] = stringTable[intTable[19]];
		value[intTable[20]] = stringTable[intTable[20]];
		value[intTable[21]] = stringTable[intTable[21]];
		value[intTable[22]] = stringTable[intTable[22]];
		value[intTable[23]] = stringTable[intTable[23]];
		value[intTable[24]] = stringTable[intTable[24]];
		value[intTable[25]] = stringTable[intTable[25]];
		value[intTable[26]] = stringTable[intTable[26]];
		value[intTable[27]] = stringTable[intTable[27]];
		value[intTable[28]] = stringTable[intTable[28]];
		value[intTable[29]] = stringTable[intTable[29]];
		value[intTable[30]] = stringTable[intTable[30]];
		value[intTable[31]] = stringTable[intTable[31]];
		value[intTable[32]] = stringTable[intTable[32]];
		value[intTable[33]] = stringTable[intTable[33]];
		value[intTable[34]] = stringTable[intTable[34]];
		value[intTable[35]] = stringTable[intTable[35]];
		value[intTable[36]] = stringTable[intTable[36]];
		lootNames = Arrays.asList(value);
		anchorObjectId = intTable[37];
		PROJECTILE_ID = intTable[38];
		fightObjectId = intTable[39];
		fightObjectIdAlt = intTable[40];
		axeNpcId = intTable[0];
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] key_chars = key.toCharArray();
		int j = intTable[3];
		char[] chars = encoded.toCharArray();
		int encoded_len = chars.length;
		for (int i = intTable[3]; isLessThan(i, encoded_len); i++) {
			char c = chars[i];
			sb.append((char) (c ^ key_chars[j++ % key_chars.length]));
		}

		return String.valueOf(sb);
	}

	private static void initStringTable() {
		stringTable = new String[intTable[2]];
		stringTable[intTable[3]] = xorDecode("", "");
		stringTable[intTable[4]] = xorDecode("", "");
		stringTable[intTable[5]] = aesDecrypt("", "");
		stringTable[intTable[6]] = aesDecrypt("", "");
		stringTable[intTable[7]] = desDecrypt("", "");
		stringTable[intTable[8]] = desDecrypt("", "");
		stringTable[intTable[9]] = aesDecrypt("", "");
		stringTable[intTable[10]] = desDecrypt("", "");
		stringTable[intTable[11]] = xorDecode("", "");
		stringTable[intTable[12]] = xorDecode("", "");
		stringTable[intTable[13]] = desDecrypt("", "");
		stringTable[intTable[14]] = aesDecrypt("", "");
		stringTable[intTable[15]] = xorDecode("", "");
		stringTable[intTable[16]] = desDecrypt("", "");
		stringTable[intTable[17]] = desDecrypt("", "");
		stringTable[intTable[18]] = desDecrypt("", "");
		stringTable[intTable[19]] = xorDecode("", "");
		stringTable[intTable[20]] = xorDecode("", "");
		stringTable[intTable[21]] = xorDecode("", "");
		stringTable[intTable[22]] = xorDecode("", "");
		stringTable[intTable[23]] = aesDecrypt("", "");
		stringTable[intTable[24]] = desDecrypt("", "");
		stringTable[intTable[25]] = xorDecode("", "");
		stringTable[intTable[26]] = xorDecode("", "");
		stringTable[intTable[27]] = aesDecrypt("", "");
		stringTable[intTable[28]] = xorDecode("", "");
		stringTable[intTable[29]] = desDecrypt("", "");
		stringTable[intTable[30]] = xorDecode("", "");
		stringTable[intTable[31]] = desDecrypt("", "");
		stringTable[intTable[32]] = xorDecode("", "");
		stringTable[intTable[33]] = xorDecode("", "");
		stringTable[intTable[34]] = aesDecrypt("", "");
		stringTable[intTable[35]] = aesDecrypt("", "");
		stringTable[intTable[36]] = xorDecode("", "");
	}

	private static String aesDecrypt(String encoded, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intTable[5], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static String desDecrypt(String encoded, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[11]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intTable[5], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private static void initIntTable() {
		intTable = new int[41];
		intTable[0] = ~0x5038 & 0x7ff9;
		intTable[1] = -(~0x6802 & 0x7837) & (~0x4008 & 0x7fff);
		intTable[2] = 161 + 95 - 255 + 172 ^ 75 + 108 - 171 + 131;
		intTable[3] = (0xa4 ^ 0xb5) & ~(0xa8 ^ 0xb9);
		intTable[4] = " ".length();
		intTable[5] = "  ".length();
		intTable[6] = "   ".length();
		intTable[7] = 0xfc ^ 0x90 ^ (0x7e ^ 0x16);
		intTable[8] = 0xe2 ^ 0xba ^ (0x10 ^ 0x4d);
		intTable[9] = 0xac ^ 0xaa ^ (0x2e ^ 0x79) & ~(0x19 ^ 0x4e);
		intTable[10] = 0x5c ^ 0x5b;
		intTable[11] = 0x62 ^ 0x6a;
		intTable[12] = 153 + 31 - 8 + 0 ^ 45 + 54 - -31 + 55;
		intTable[13] = 0x27 ^ 0x2d;
		intTable[14] = 0x82 ^ 0x89;
		intTable[15] = 0x6c ^ 0x60;
		intTable[16] = 0x3f ^ 0x32;
		intTable[17] = 143 + 52 - 104 + 91 ^ 63 + 161 - 130 + 90;
		intTable[18] = 40 + 61 - 93 + 123 ^ 30 + 82 - 110 + 138;
		intTable[19] = 0x3d ^ 0x2d;
		intTable[20] = 0xa5 ^ 0xb4;
		intTable[21] = 68 + 144 - 155 + 127 ^ 166 + 136 - 298 + 166;
		intTable[22] = 157 + 165 - 232 + 78 ^ 7 + 106 - -32 + 42;
		intTable[23] = 0x12 ^ 0x5c ^ (0xeb ^ 0xb1);
		intTable[24] = 0xe6 ^ 0xc1 ^ (0xb8 ^ 0x8a);
		intTable[25] = 0x20 ^ 0x36;
		intTable[26] = 102 + 172 - 172 + 76 ^ 96 + 90 - 176 + 155;
		intTable[27] = 0xda ^ 0xc2;
		intTable[28] = 0x4d ^ 0x63 ^ (0xc ^ 0x3b);
		intTable[29] = 0xf ^ 0x15;
		intTable[30] = 0x9e ^ 0x85;
		intTable[31] = 0x8f ^ 0x93;
		intTable[32] = 0x28 ^ 0x35;
		intTable[33] = 0x36 ^ 0x28;
		intTable[34] = 0x6c ^ 0x68 ^ (0xa8 ^ 0xb3);
		intTable[35] = 0x19 ^ 0x39;
		intTable[36] = 0xa3 ^ 0x82;
		intTable[37] = ~0x200 & 0xbf26;
		intTable[38] = ~0x4606 & 0x4fdf;
		intTable[39] = ~0x4410 & 0xfdff;
		intTable[40] = -(~0x7724 & 0x7f27) & (~0x10 & 0x6e73);
	}
}

package com.teltario.jbp.bean;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Values for the signed token request (api/certificate/createtoken/signature). The device key
 * (genkey) is made once per install and sent to the server at login or personal sign-up; later
 * token refreshes send timestamp, nonce and signature, where
 * signature = lowercase hex of HMAC-SHA256(key = genkey, data = timestamp + nonce),
 * so the server can recompute it from the genkey it holds.
 */
public class SecurityGenerator {

	/**
	 * These are 62 characters, so each nonce character carries a little under 6 random bits.
	 */
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * A new device key: 32 lowercase hex characters (128 random bits).
	 */
	public static String generateGenKey() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		return toHex(bytes);
	}

	/**
	 * Current time as Unix seconds.
	 */
	public static String getCurrentTime() {
		// Integer division drops the milliseconds, e.g. 1234567 ms gives "1234".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * Random letters and digits of the given length.
	 */
	public static String getRandomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		// A length of 0 gives ""; a negative length throws from the StringBuilder constructor.
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * Lowercase hex HMAC-SHA256 of timeStamp + nonce keyed with genKey.
	 */
	public static String generateSignature(String genKey, String timeStamp, String nonce) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			// The "" + genKey turns a null key into the text "null" instead of failing here.
			mac.init(new SecretKeySpec(("" + genKey).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			return toHex(mac.doFinal((timeStamp + nonce).getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			// Any failure, including a key SecretKeySpec rejects, reaches the caller as
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xff keeps negative bytes to two digits: byte -1 gives "ff", not
			// "ffffffff".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}

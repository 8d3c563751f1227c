/*
 * Provides AES-GCM encryption keyed by a text key, plus hex digests. encrypt and decrypt both use
 * cipher(), which derives the same 128-bit key from the same key text, so both sides must pass
 * identical text. Ciphertext travels as Base64 of a 12-byte random IV followed by the GCM output,
 * and decrypt splits it at that fixed boundary.
 */
package com.melnelor.bdf.util.base;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具：AES/GCM对称加密（密钥由密钥文本的SHA-256摘要导出），以及摘要算法
 * 
 */
public class EncryptUtil {

	private static final String CIPHER = "AES/GCM/NoPadding";

	/**
	 * decrypt relies on this fixed length to find where the IV ends and the ciphertext begins.
	 */
	private static final int IV_LENGTH = 12;

	/**
	 * GCM appends a 128-bit tag to the ciphertext and verifies it on decrypt.
	 */
	private static final int TAG_BITS = 128;

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * @return Base64文本：随机IV + 密文
	 */
	public static String encrypt(String plainText, String key) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		// A fresh IV on each call makes two encryptions of the same text differ.
		RANDOM.nextBytes(iv);
		byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
		// For a 5-byte plaintext this is 12 + 5 + 16 = 33 bytes, which encode to 44 Base64
		// characters.
		return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array());
	}

	public static String decrypt(String cipherText, String key) throws GeneralSecurityException {
		// Text that isn't valid Base64 throws IllegalArgumentException here, not a
		// GeneralSecurityException.
		byte[] bytes = Base64.getDecoder().decode(cipherText);
		Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(bytes, IV_LENGTH));
		// Tag verification happens in doFinal, so a wrong key or altered bytes fail with a
		// GeneralSecurityException.
		return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
		// Keeps the first 16 of SHA-256's 32 bytes, which gives an AES-128 key.
		byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(TAG_BITS, iv));
		return cipher;
	}

	/**
	 * @return 文本UTF-8字节的摘要，小写十六进制
	 */
	public static String digest(String plainText, String algorithm) throws GeneralSecurityException {
		byte[] bytes = MessageDigest.getInstance(algorithm).digest(plainText.getBytes(StandardCharsets.UTF_8));
		// Padding to two hex digits per byte keeps leading zero bytes. For MD5's 16 bytes the
		// format is "%032x".
		return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes));
	}

	public static String md5(String plainText) throws GeneralSecurityException {
		return digest(plainText, "MD5");
	}

	public static String sha(String plainText) throws GeneralSecurityException {
		return digest(plainText, "SHA-1");
	}

}

/*
 * Wraps EncryptUtil's encryption, decryption and hashing, turning any failure into a
 * BusinessException whose message quotes the input text. A static key, replaceable through setKey,
 * is used by the one-argument encrypt and decrypt and whenever null is passed as the key. Changing
 * it affects every later call in the application that relies on the default.
 */
package com.melnelor.bdf.base.common.helper;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.util.base.EncryptUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 加密助手
 * 
 */
public class EncryptHelper {

	protected static Logger logger = LoggerFactory.getLogger(EncryptHelper.class);

	public static final String DEFAULT_ENCRYPTER_KEY_VALUE = "<ENCRYPTER_KEY>";

	/**
	 * Starts at the default constant. setKey(null) stores null, which the two-argument methods
	 * then pass on to EncryptUtil when their own key is also null.
	 */
	private static String key = DEFAULT_ENCRYPTER_KEY_VALUE;

	public static String getKey() {
		return key;
	}

	public static void setKey(String key) {
		EncryptHelper.key = key;
	}

	/**
	 * 加密明文
	 * 
	 * @param plainText
	 * @return
	 */
	public static String encrypt(String plainText) {
		return encrypt(plainText, key);
	}

	/**
	 * 解密密文
	 * 
	 * @param cipherText 密文
	 * @return
	 */
	public static String decrypt(String cipherText) {
		return decrypt(cipherText, key);
	}

	/**
	 * 使用指定密钥加密文本
	 * 
	 * @param plainText 明文
	 * @param key 密钥 如果不指定，将使用系统默认的密钥
	 * 
	 * @return
	 */
	public static String encrypt(String plainText, String key) {
		try {
			// A null key falls back to the static key as it is at the moment of the call.
			return EncryptUtil.encrypt(plainText, key == null ? EncryptHelper.key : key);
		} catch (Exception e) {
			throw new BusinessException(e, "加密文本[{0}]时出错", plainText);
		}
	}

	/**
	 * 使用指定密钥解密密文
	 * 
	 * @param cipherText
	 * @param key
	 * @return
	 */
	public static String decrypt(String cipherText, String key) {
		try {
			// Same fallback as encrypt. Decryption therefore matches only when both calls resolve
			// to the same key.
			return EncryptUtil.decrypt(cipherText, key == null ? EncryptHelper.key : key);
		} catch (Exception e) {
			throw new BusinessException(e, "解密密文[{0}]时出错", cipherText);
		}
	}

	public static String digest(String plainText, String algorithm) {
		try {
			// The algorithm name is passed straight to EncryptUtil; its failures, such as an
			// unsupported name, are reported with both the algorithm and the text.
			return EncryptUtil.digest(plainText, algorithm);
		} catch (Exception e) {
			throw new BusinessException(e, "使用算法[{0}]加密文本[{1}]时出错", algorithm, plainText);
		}
	}

	public static String md5(String plainText) {
		try {
			return EncryptUtil.md5(plainText);
		} catch (Exception e) {
			throw new BusinessException(e, "使用MD5算法加密文本[{0}]时出错", plainText);
		}
	}

	public static String sha(String plainText) {
		try {
			return EncryptUtil.sha(plainText);
		} catch (Exception e) {
			throw new BusinessException(e, "使用SHA算法加密文本[{0}]时出错", plainText);
		}
	}

}

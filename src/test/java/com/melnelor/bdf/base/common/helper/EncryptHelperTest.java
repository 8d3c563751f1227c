/*
 * Tests EncryptHelper's round trip with the default and an explicit key, its failure paths, and
 * its digests of "abc" against fixed expected values.
 */
package com.melnelor.bdf.base.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.melnelor.bdf.base.common.exception.BusinessException;

public class EncryptHelperTest {

	@Test
	public void encryptsAndDecrypts() {
		String cipherText = EncryptHelper.encrypt("密码 secret");
		assertNotEquals("密码 secret", cipherText);
		assertEquals("密码 secret", EncryptHelper.decrypt(cipherText));
		// A null key decrypts with the default key used by the one-argument encrypt.
		assertEquals("密码 secret", EncryptHelper.decrypt(cipherText, null));

		String withKey = EncryptHelper.encrypt("secret", "another key");
		assertEquals("secret", EncryptHelper.decrypt(withKey, "another key"));
	}

	@Test
	public void decryptFailsOnBadInput() {
		// Two failure cases: malformed text under the default key, and a real ciphertext under the
		// wrong key. Each must raise a BusinessException whose message contains the input.
		String[][] cases = { { "not cipher text", null }, { EncryptHelper.encrypt("secret"), "wrong key" } };
		for (String[] c : cases) {
			try {
				EncryptHelper.decrypt(c[0], c[1]);
				fail(c[1]);
			} catch (BusinessException e) {
				assertTrue(e.getMessage().contains(c[0]));
			}
		}
	}

	@Test
	public void digests() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptHelper.md5("abc"));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EncryptHelper.sha("abc"));
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
				EncryptHelper.digest("abc", "SHA-256"));
	}

	@Test
	public void digestFailsOnUnknownAlgorithm() {
		try {
			EncryptHelper.digest("abc", "NO-SUCH");
			fail();
		} catch (BusinessException e) {
			// The message names both the algorithm and the input text.
			assertEquals("使用算法[NO-SUCH]加密文本[abc]时出错", e.getMessage());
		}
	}

}

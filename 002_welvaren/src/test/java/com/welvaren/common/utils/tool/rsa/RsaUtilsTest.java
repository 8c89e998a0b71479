/*
 * Checks that RsaUtils.decrypt reverses an RSA PKCS#1 encryption made with the private key when
 * given the Base64 public key, and that it returns null on bad input.
 */
package com.welvaren.common.utils.tool.rsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class RsaUtilsTest {

	@Test
	public void decryptsWhatThePrivateKeyEncrypted() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keys.getPrivate());
		String text = Base64.getEncoder().encodeToString(cipher.doFinal("order 42 paid".getBytes("UTF-8")));
		// The MIME encoder splits the encoded key into lines, so decrypt must accept line breaks
		// inside the key text.
		String key = Base64.getMimeEncoder().encodeToString(keys.getPublic().getEncoded());

		assertEquals("order 42 paid", RsaUtils.decrypt(text, key));
		// A wrong key text, cipher text that does not decrypt, and a null key each give null
		// rather than an exception.
		assertNull(RsaUtils.decrypt(text, "bm90IGEga2V5"));
		assertNull(RsaUtils.decrypt("bm90IGNpcGhlcg==", key));
		assertNull(RsaUtils.decrypt(text, null));
	}
}

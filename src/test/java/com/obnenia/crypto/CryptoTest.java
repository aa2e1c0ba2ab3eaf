/*
 * Checks each wrapper against the JDK's own primitives. Digests and HMACs must equal the hex
 * output of MessageDigest and Mac. AES ciphertext must equal a Cipher built from the same key.
 * SEED and RSA must round-trip, and the bad-input cases expect null rather than an exception.
 */
package com.obnenia.crypto;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.security.*;
import java.util.*;
import java.util.function.UnaryOperator;
import javax.crypto.*;
import javax.crypto.spec.*;
import org.junit.Test;

public class CryptoTest {
	static final String TEXT = "보안 text ✓";
	static final byte[] BYTES = TEXT.getBytes(StandardCharsets.UTF_8);
	static final Base64.Encoder B64 = Base64.getEncoder();
	static final HexFormat HEX = HexFormat.of();
	/**
	 * Index i pairs BITS[i] with got[i], so each got array must list its results in 224, 256, 384,
	 * 512 order.
	 */
	static final int[] BITS = { 224, 256, 384, 512 };

	@Test
	public void digestsAgreeWithMessageDigest() throws Exception {
		KSHA2 k = new KSHA2();
		String[] got = { k.IcertSha224(TEXT), k.IcertSha256(TEXT), k.IcertSha384(TEXT), k.IcertSha512(TEXT) };
		for (int i = 0; i < 4; i++)
			assertEquals(HEX.formatHex(MessageDigest.getInstance("SHA-" + BITS[i]).digest(BYTES)), got[i]);
	}

	@Test
	public void hmacsAgreeWithMacKeyedByKey() throws Exception {
		KHMAC k = new KHMAC();
		String[] got = { k.IcertHmac224(TEXT, "key"), k.IcertHmac256(TEXT, "key"), k.IcertHmac384(TEXT, "key"), k.IcertHmac512(TEXT, "key") };
		for (int i = 0; i < 4; i++) {
			Mac mac = Mac.getInstance("HmacSHA" + BITS[i]);
			// getBytes uses the default charset, which gives the same bytes as UTF-8 here because
			// "key" is ASCII.
			mac.init(new SecretKeySpec("key".getBytes(), mac.getAlgorithm()));
			assertEquals(HEX.formatHex(mac.doFinal(BYTES)), got[i]);
		}
	}

	@Test
	public void aesAgreesWithCipherAndDecrypts() throws Exception {
		KAES a = new KAES();
		aes(128, a.IcertAesEnc128(TEXT), a::IcertAesDec128);
		aes(192, a.IcertAesEnc192(TEXT), a::IcertAesDec192);
		aes(256, a.IcertAesEnc256(TEXT), a::IcertAesDec256);
	}

	void aes(int bits, String enc, UnaryOperator<String> dec) throws Exception {
		// KMC_CRYPTO_KEY must hold hex for at least 32 bytes; each size takes the leading bits/8
		// bytes, so 192 takes the first 24.
		byte[] key = HEX.parseHex(System.getenv("KMC_CRYPTO_KEY"));
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// A 16-byte zero IV makes the expected ciphertext deterministic, so it can be compared as
		// a string.
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, bits / 8, "AES"), new IvParameterSpec(new byte[16]));
		assertEquals(B64.encodeToString(c.doFinal(BYTES)), enc);
		assertEquals(TEXT, dec.apply(enc));
		assertNull(dec.apply("not Base64!"));
	}

	@Test
	public void seedRoundTripsAndRefusesAWrongCiphertext() {
		KSEED s = new KSEED();
		String enc = s.IcertSeedEncript(TEXT);
		assertNotEquals(TEXT, enc);
		assertEquals(TEXT, s.IcertSeedDecript(enc));
		// An AES ciphertext is well-formed Base64 but not valid for SEED, so decryption must
		// report failure as null.
		assertNull(s.IcertSeedDecript(new KAES().IcertAesEnc128(TEXT)));
	}

	@Test
	public void rsaRoundTripsOnlyAtTheKeySize() throws Exception {
		// The 2048 passed below assumes the provider's default RSA key size.
		KeyPair p = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		KRSA r = new KRSA();
		String pub = B64.encodeToString(p.getPublic().getEncoded());
		String enc = r.IcertRsaEnc(TEXT, pub, 2048);
		assertEquals(TEXT, r.IcertRsaDec(enc, B64.encodeToString(p.getPrivate().getEncoded()), 2048));
		// A declared size that differs from the key's actual size must yield null.
		assertNull(r.IcertRsaEnc(TEXT, pub, 1024));
	}
}

/*
 * Runs the command-line text through each wrapper class. It prints the SHA-256 digest and the
 * HMAC-256 under a fixed key, then encrypts with AES-256, SEED and RSA-2048 and prints each
 * ciphertext beside its decryption.
 */
import com.obnenia.crypto.*;
import java.security.*;
import java.util.Base64;

public class Example {
	public static void main(String[] args) throws Exception {
		// At least one argument is required; with none, this throws
		// ArrayIndexOutOfBoundsException.
		String text = args[0];
		KAES aes = new KAES();
		KSEED seed = new KSEED();
		KRSA rsa = new KRSA();
		String aesEnc = aes.IcertAesEnc256(text), seedEnc = seed.IcertSeedEncript(text);
		KeyPair p = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		// Keys are handed over as Base64 of their standard encodings: X.509 for the public key and
		// PKCS#8 for the private key.
		String rsaEnc = rsa.IcertRsaEnc(text, Base64.getEncoder().encodeToString(p.getPublic().getEncoded()), 2048);
		System.out.println("SHA-256:   " + new KSHA2().IcertSha256(text));
		System.out.println("HMAC-256:  " + new KHMAC().IcertHmac256(text, "example key"));
		System.out.println("AES-256:   " + aesEnc + " -> " + aes.IcertAesDec256(aesEnc));
		System.out.println("SEED:      " + seedEnc + " -> " + seed.IcertSeedDecript(seedEnc));
		System.out.println("RSA-2048:  " + rsaEnc + " -> " + rsa.IcertRsaDec(rsaEnc, Base64.getEncoder().encodeToString(p.getPrivate().getEncoded()), 2048));
	}
}

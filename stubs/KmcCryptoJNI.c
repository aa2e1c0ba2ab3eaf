/* Stand-in for the maker's native library KmcCryptoJNI, which can't be had: the 18 native methods of
   com.obnenia.crypto on OpenSSL's libcrypto. KAES and KSEED take their key from KMC_CRYPTO_KEY. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/hmac.h>
#include <openssl/provider.h>
#include <openssl/rsa.h>
#include <openssl/x509.h>

typedef unsigned char u8;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
	OSSL_PROVIDER_load(NULL, "legacy");
	OSSL_PROVIDER_load(NULL, "default");
	return JNI_VERSION_1_6;
}

/* The UTF-8 bytes of s, Base64-decoded when b64; NULL for null or bad Base64. */
static u8 *arg(JNIEnv *e, jstring s, int *n, int b64) {
	if (!s) return NULL;
	jclass c = (*e)->FindClass(e, "java/lang/String");
	jbyteArray a = (*e)->CallObjectMethod(e, s, (*e)->GetMethodID(e, c, "getBytes", "(Ljava/lang/String;)[B"), (*e)->NewStringUTF(e, "UTF-8"));
	int l = *n = (*e)->GetArrayLength(e, a);
	u8 *b = malloc(l + 1), *o = b64 ? malloc(l + 1) : b;
	(*e)->GetByteArrayRegion(e, a, 0, l, (jbyte *)b);
	if (b64) {
		*n = EVP_DecodeBlock(o, b, l);
		for (int i = l; *n > 0 && i > 0 && b[--i] == '=';) --*n;
		free(b);
	}
	if (*n < 0) free(o);
	return *n < 0 ? NULL : o;
}

/* b as lowercase hex (b64 0), Base64 (1) or UTF-8 text (2). */
static jstring put(JNIEnv *e, const u8 *b, int n, int b64) {
	if (b64 == 2) {
		jclass c = (*e)->FindClass(e, "java/lang/String");
		jbyteArray a = (*e)->NewByteArray(e, n);
		(*e)->SetByteArrayRegion(e, a, 0, n, (const jbyte *)b);
		return (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "([BLjava/lang/String;)V"), a, (*e)->NewStringUTF(e, "UTF-8"));
	}
	char *t = malloc(2 * n + 5);
	if (b64) EVP_EncodeBlock((u8 *)t, b, n);
	else for (int i = 0; i < n; i++) sprintf(t + 2 * i, "%02x", b[i]);
	jstring r = (*e)->NewStringUTF(e, t);
	free(t);
	return r;
}

/* The digest of s, or its HMAC under k when keyed. */
static jstring hash(JNIEnv *e, jstring s, jstring k, int keyed, const EVP_MD *md) {
	int n, kn = 0;
	unsigned int m;
	u8 *d = arg(e, s, &n, 0), *kb = keyed ? arg(e, k, &kn, 0) : NULL, o[EVP_MAX_MD_SIZE];
	jstring r = d && (!keyed || kb) && (keyed ? HMAC(md, kb, kn, d, n, o, &m) != NULL : EVP_Digest(d, n, o, &m, md, NULL))
		? put(e, o, m, 0) : NULL;
	free(d);
	free(kb);
	return r;
}

/* CBC, zero IV, PKCS#7 padding, keyed by the 64 hex digits of KMC_CRYPTO_KEY: text to Base64, or back. */
static jstring sym(JNIEnv *e, jstring s, const EVP_CIPHER *c, int enc) {
	const char *h = getenv("KMC_CRYPTO_KEY");
	long kl = 0;
	int n, m, f;
	u8 iv[16] = {0}, *k = h && strlen(h) == 64 ? OPENSSL_hexstr2buf(h, &kl) : NULL, *d = arg(e, s, &n, !enc), *o = NULL;
	EVP_CIPHER_CTX *x = EVP_CIPHER_CTX_new();
	jstring r = kl == 32 && d && (o = malloc(n + 32)) && EVP_CipherInit_ex(x, c, NULL, k, iv, enc)
		&& EVP_CipherUpdate(x, o, &m, d, n) && EVP_CipherFinal_ex(x, o + m, &f) ? put(e, o, m + f, 2 - enc) : NULL;
	EVP_CIPHER_CTX_free(x);
	OPENSSL_free(k);
	free(d);
	free(o);
	return r;
}

/* PKCS#1 v1.5 with a Base64 DER key (X.509 public, PKCS#8 private) of len bits: text to Base64, or back. */
static jstring rsa(JNIEnv *e, jstring s, jstring key, int len, int enc) {
	int n, kn;
	size_t m;
	u8 *d = arg(e, s, &n, !enc), *kb = arg(e, key, &kn, 1), *o = NULL;
	const u8 *p = kb;
	EVP_PKEY *pk = kb ? (enc ? d2i_PUBKEY(NULL, &p, kn) : d2i_AutoPrivateKey(NULL, &p, kn)) : NULL;
	EVP_PKEY_CTX *x = pk && EVP_PKEY_get_bits(pk) == len ? EVP_PKEY_CTX_new(pk, NULL) : NULL;
	int (*run)(EVP_PKEY_CTX *, u8 *, size_t *, const u8 *, size_t) = enc ? EVP_PKEY_encrypt : EVP_PKEY_decrypt;
	jstring r = x && d && (enc ? EVP_PKEY_encrypt_init(x) : EVP_PKEY_decrypt_init(x)) > 0
		&& EVP_PKEY_CTX_set_rsa_padding(x, RSA_PKCS1_PADDING) > 0 && run(x, NULL, &m, d, n) > 0
		&& (o = malloc(m)) && run(x, o, &m, d, n) > 0 ? put(e, o, m, 2 - enc) : NULL;
	EVP_PKEY_CTX_free(x);
	EVP_PKEY_free(pk);
	free(d);
	free(kb);
	free(o);
	return r;
}

/* The entry points, Java_com_obnenia_crypto_<class>_<method>. */
#define J(c, m) JNIEXPORT jstring JNICALL Java_com_obnenia_crypto_##c##_##m
#define SHA(b) J(KSHA2, jinSha##b)(JNIEnv *e, jobject t, jstring d) { return hash(e, d, NULL, 0, EVP_sha##b()); } \
	J(KHMAC, jinHmac##b)(JNIEnv *e, jobject t, jstring d, jstring k) { return hash(e, d, k, 1, EVP_sha##b()); }
#define SYM(c, enc, dec, cipher) J(c, enc)(JNIEnv *e, jobject t, jstring d) { return sym(e, d, cipher, 1); } \
	J(c, dec)(JNIEnv *e, jobject t, jstring d) { return sym(e, d, cipher, 0); }
SHA(224) SHA(256) SHA(384) SHA(512)
SYM(KAES, jinAesEnc128, jinAesDec128, EVP_aes_128_cbc())
SYM(KAES, jinAesEnc192, jinAesDec192, EVP_aes_192_cbc())
SYM(KAES, jinAesEnc256, jinAesDec256, EVP_aes_256_cbc())
SYM(KSEED, jinSeedEncript, jinSeedDecript, EVP_seed_cbc())
J(KRSA, jinRsaEnc)(JNIEnv *e, jobject t, jstring d, jstring k, jint len) { return rsa(e, d, k, len, 1); }
J(KRSA, jinRsaDec)(JNIEnv *e, jobject t, jstring d, jstring k, jint len) { return rsa(e, d, k, len, 0); }

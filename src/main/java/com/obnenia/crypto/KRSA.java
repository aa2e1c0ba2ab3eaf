/*
 * Passes data, a key string and an int length to native RSA-named encrypt or decrypt routines and
 * returns their string; the library loads at class initialization.
 */
package com.obnenia.crypto;

public class KRSA {

	private native String jinRsaEnc(String data, String publicKey, int len);
	private native String jinRsaDec(String data, String privateKey, int len);
	
	public String IcertRsaEnc(String data, String pubKey, int len) {
	    String result = "";
	    	
        result = jinRsaEnc(data, pubKey, len);
        
        return result;
	}
	
	public String IcertRsaDec(String data, String privKey, int len) {
	    String result = "";
	    	
        result = jinRsaDec(data, privKey, len);
        
        return result;
	}
	

	static {
	    //라이브러리파일 이름과 이름을 일치 시킴
		System.loadLibrary("KmcCryptoJNI");
	}
}

/*
 * Forwards a string to one of two native routines, encrypt or decrypt, and returns the native
 * string result; the library loads at class initialization.
 */
package com.obnenia.crypto;

public class KSEED {

	private native String jinSeedEncript(String data);
	private native String jinSeedDecript(String data);
	
	public String IcertSeedEncript(String data) {
	    String result = "";
	    	
        result = jinSeedEncript(data);
        
        return result;
	}
	
	public String IcertSeedDecript(String data) {
	    String result = "";
	    	
        result = jinSeedDecript(data);
        
        return result;
	}
	

	static {
	    //라이브러리파일 이름과 이름을 일치 시킴
		System.loadLibrary("KmcCryptoJNI");
	}
}

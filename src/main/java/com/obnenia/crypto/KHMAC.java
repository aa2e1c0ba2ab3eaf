/*
 * Forwards data and a key to one of four native routines chosen by the size in the method name,
 * and returns the native string as is; the native library loads in the static initializer when the
 * class initializes.
 */
package com.obnenia.crypto;

public class KHMAC {

	private native String jinHmac224(String data, String key);
	private native String jinHmac256(String data, String key);
	private native String jinHmac384(String data, String key);
	private native String jinHmac512(String data, String key);
	
	public String IcertHmac224(String data, String key) {
	    String result = "";
	    	
        // No argument checks happen here; null or empty input reaches native code as given.
        result = jinHmac224(data, key);
        
        return result;
	}
	
	public String IcertHmac256(String data, String key) {
	    String result = "";
	    	
        result = jinHmac256(data, key);
        
        return result;
	}
	
	public String IcertHmac384(String data, String key) {
	    String result = "";
	    	
        result = jinHmac384(data, key);
        
        return result;
	}
	
	public String IcertHmac512(String data, String key) {
	    String result = "";
	    	
        result = jinHmac512(data, key);
        
        return result;
	}
	
	static {
	    //라이브러리파일 이름과 이름을 일치 시킴
		System.loadLibrary("KmcCryptoJNI");
	}
}

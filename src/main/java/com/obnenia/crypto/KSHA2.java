/*
 * Maps four public methods one-to-one onto native digest routines picked by size; each takes one
 * string and returns the native string as is, and the library loads when the class initializes.
 */
package com.obnenia.crypto;

public class KSHA2 {

	private native String jinSha224(String data);
	private native String jinSha256(String data);
	private native String jinSha384(String data);
	private native String jinSha512(String data);
	
	public String IcertSha224(String data) {
	    String result = "";
	    	
        result = jinSha224(data);
        
        return result;
	}
	
	public String IcertSha256(String data) {
	    String result = "";
	    	
        result = jinSha256(data);
        
        return result;
	}
	
	public String IcertSha384(String data) {
	    String result = "";
	    	
        result = jinSha384(data);
        
        return result;
	}
	
	public String IcertSha512(String data) {
	    String result = "";
	    	
        // A null from the native call is returned as null, because the empty initial value is
        // always overwritten.
        result = jinSha512(data);
        
        return result;
	}
	

	static {
	    //라이브러리파일 이름과 이름을 일치 시킴
		System.loadLibrary("KmcCryptoJNI");
	}
}

/*
 * Wraps six native string transforms, encrypt and decrypt for each of the 128, 192 and 256
 * variants, behind public methods that pass their argument through and return the native result
 * unchanged. The native library loads once, at class initialization, so a missing library fails
 * there before any call.
 */
package com.obnenia.crypto;

public class KAES {

	/**
	 * JNI binds these by package, class and method name, so renaming any of them breaks the link
	 * on first call.
	 */
	private native String jinAesEnc128(String data);
	private native String jinAesDec128(String data);
	private native String jinAesEnc192(String data);
	private native String jinAesDec192(String data);
	private native String jinAesEnc256(String data);
	private native String jinAesDec256(String data);
	
	public String IcertAesEnc128(String data) {
	    String result = "";
	    	
        result = jinAesEnc128(data);
        
        return result;
	}
	
	public String IcertAesDec128(String data) {
	    String result = "";
	    	
        result = jinAesDec128(data);
        
        return result;
	}
	
	public String IcertAesEnc192(String data) {
	    String result = "";
	    	
        result = jinAesEnc192(data);
        
        return result;
	}
	
	public String IcertAesDec192(String data) {
	    String result = "";
	    	
        result = jinAesDec192(data);
        
        return result;
	}
	
	public String IcertAesEnc256(String data) {
	    String result = "";
	    	
        result = jinAesEnc256(data);
        
        return result;
	}
	
	public String IcertAesDec256(String data) {
	    String result = "";
	    	
        result = jinAesDec256(data);
        
        return result;
	}
	

	static {
	    //라이브러리파일 이름과 이름을 일치 시킴
		System.loadLibrary("KmcCryptoJNI");
	}
}

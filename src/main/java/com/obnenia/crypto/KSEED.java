package com.obnenia.crypto;

/**
 * Renaming these methods, this class or its package breaks their binding to the native library.
 */
public class KSEED {

	private native String jinSeedEncript(String data);
	private native String jinSeedDecript(String data);
	
	public String IcertSeedEncript(String kdata) {
	    String something = "";
	    	
        something = jinSeedEncript(kdata);
        
        return something;
	}
	
	public String IcertSeedDecript(String mdata) {
	    String something = "";
	    	
        something = jinSeedDecript(mdata);
        
        return something;
	}
	

	static {
	    //라이브러리파일 이름과 이름을 일치 시킴
		System.loadLibrary("KmcCryptoJNI");
	}
}

/*
 * Build-time constants for the release configuration: application identity, version and
 * environment flags.
 */
package com.teltario.jbp;

public final class AppConfig2 {

	  public static final String APPLICATION_ID = "com.teltario.jbp";public static final String BUILD_TYPE = "release";public static final boolean DEBUG = false;
	    public static final int VERSION_CODE = 395;
	    public static final String VERSION_NAME = "2.27.2";
	    public static final Boolean DEFAULT_FLAG = false;
	    /** Test-server build flag; the release build runs against production. */
	    public static final boolean testMode = false;
	    /**
	     * Mirrors testMode, so both flags change together.
	     */
	    public static final boolean isTestEnv = testMode;


}

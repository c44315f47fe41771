// Stand-in for the Flurry Analytics SDK (not served), under the obfuscated name the app uses:
// FlurryAgent: a_4 = log tag, b_3 = the agent's listener, c = the session listener, d = the API key.
package com.flurry.android;

public class FlurryAgent {
    public static final String a_4 = "FlurryAgent";
    public static Object b_3;
    public static final Object c = new Object();
    public static String d;
}

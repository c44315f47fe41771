// Stand-in for the Flurry Analytics SDK (not served): FlurryAgent, with only the fields the app uses.
package com.flurry.android;

public class FlurryAgent {
    public static final String logTag = "FlurryAgent";
    /** The agent's listener. */
    public static Object agentListener;
    /** The listener for the SDK's session events. */
    public static final Object sessionListener = new Object();
    public static String apiKey;
}

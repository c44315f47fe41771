/*
 * Thread that disconnects the owner request's HTTP connection when one is present, swallowing any
 * Throwable so the thread always ends quietly.
 */
package app.telemetry;

import java.net.HttpURLConnection;

/**
 * Disconnects the owner's HttpURLConnection on a separate thread.
 */
final public class ConnectionCloser extends Thread {

    public final HttpRequest owner;

    public ConnectionCloser(HttpRequest requestHandler) {
        owner = requestHandler;
    }

    @Override
    public final void run() {
        try {
            // Read once into a local so the null check and disconnect use the same reference even
            // if the field changes meanwhile.
            final HttpURLConnection con = owner.connection;
            if (con != null) {
                con.disconnect();
            }
        } catch (Throwable e) {
        }
    }

}

// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// an HTTP request of the SDK; connection = its open connection, if any.
package app.telemetry;

import java.net.HttpURLConnection;

public class HttpRequest {
    public HttpURLConnection connection;
}

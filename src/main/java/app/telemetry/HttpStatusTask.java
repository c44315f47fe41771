/*
 * Task that reacts to an HTTP response status: only a 200 result initializes the session manager
 * and marks the current session as having sent data.
 */
package app.telemetry;

import java.net.HttpURLConnection;

final public class HttpStatusTask extends SafeTask {

    private final int statusCode;

    public HttpStatusTask(AgentConfig config, int status) {
        statusCode = status;
    }

    @Override
    public final void execute() {
        if (statusCode == HttpURLConnection.HTTP_OK) {
            SessionManager.initialize();
            SessionRecord session = SessionManager.getCurrentSession();
            // With no current session there is nothing to mark.
            if (session != null) {
                session.dataSent = true;
            }
        }
    }

}

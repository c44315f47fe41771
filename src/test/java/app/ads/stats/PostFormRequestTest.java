/*
 * Plain JUnit tests of AppUtils.postFormRequest against an okhttp MockWebServer. One shared
 * callback records either the reply body or the IOException and counts down a single latch, so a
 * test can wait for whichever comes first and then assert on both fields.
 */
package app.ads.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PostFormRequestTest {
    MockWebServer server;
    /**
     * A count of 1: exactly one of onResponse and onFailure is expected per request.
     */
    final CountDownLatch done = new CountDownLatch(1);
    /**
     * volatile because okhttp runs the callback on its own thread while the test thread reads the
     * fields.
     */
    volatile String reply;
    volatile IOException failure;

    final Callback callback = new Callback() {
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            reply = response.body().string();
            done.countDown();
        }

        @Override
        public void onFailure(Call call, IOException e) {
            failure = e;
            done.countDown();
        }
    };

    @Before
    public void start() throws IOException {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    @Test
    public void sendsTheFormToTheUrlAndHandsTheReplyToTheCallback() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1}"));
        // A LinkedHashMap keeps insertion order, which the exact body string below depends on.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("req", "get_source");
        params.put("app_id", 3);
        // the digest algorithm is blank, so the digest is null: the request still goes out
        params.put("digest", AppUtils.computeDigestHex());

        // The call returns immediately; the reply arrives through the callback.
        AppUtils.postFormRequest(server.url("/home.php").toString(), params, callback);

        // Waits up to 10 s for the request to reach the server; null means it never arrived.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertEquals("/home.php", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // The digest key is missing from the body, so a null value is left out of the form and the
        // number 3 is sent as text.
        assertEquals("req=get_source&app_id=3", request.getBody().readUtf8());
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("{\"status\":1}", reply);
        assertNull(failure);
    }

    @Test
    public void aServerThatIsGoneReachesTheCallbackAsAFailure() throws Exception {
        String url = server.url("/home.php").toString();
        // Shutting the server down before the request makes the connection fail.
        server.shutdown();

        AppUtils.postFormRequest(url, new LinkedHashMap<String, Object>(), callback);

        // A long wait, since a failed connection may take a while to be reported.
        assertTrue(done.await(40, TimeUnit.SECONDS));
        assertNotNull(failure);
        assertFalse(reply != null);
    }
}

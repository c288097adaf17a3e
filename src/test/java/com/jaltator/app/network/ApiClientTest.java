/*
 * Runs the two Retrofit clients synchronously with execute against a MockWebServer on port 18080.
 * The tests check the path each call requests, the form body it sends and what comes back: parsed
 * JSON for postRedirect, the raw body for fetchUrl.
 */
package com.jaltator.app.network;

import static org.junit.Assert.assertEquals;

import com.jaltator.app.model.ServerInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The string resources point both clients at this machine's port 18080. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void postRedirectPostsToSecondaryBaseUrl() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"control\":{\"ratingInterval\":4}}"));
        // Enqueued before start, so the first request gets this body.
        server.start(18080);

        // The three arguments become the form fields last_updated, optional and redirect, in that
        // order.
        ServerInfo info = RedirectApiClient.getService().postRedirect("7", "com.jaltator.app", "yes").execute().body();
        RecordedRequest request = server.takeRequest();
        // The /r/ prefix shows that the redirect client's base URL differs from the vars client's.
        assertEquals("/r/redirect.php", request.getPath());
        assertEquals("last_updated=7&optional=com.jaltator.app&redirect=yes", request.getBody().readUtf8());
        assertEquals(4, info.control.ratingInterval);
    }

    @Test
    public void fetchUrlReturnsBody() throws Exception {
        server.enqueue(new MockResponse().setBody("<html>page</html>"));
        server.start(18080);

        // fetchUrl resolves the relative name against the vars client's base URL, so it requests
        // /page.html.
        assertEquals("<html>page</html>", VarsApiClient.getService().fetchUrl("page.html").execute().body().string());
        assertEquals("/page.html", server.takeRequest().getPath());
    }
}

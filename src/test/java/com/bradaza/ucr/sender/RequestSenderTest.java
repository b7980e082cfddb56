/*
 * Tests RequestSender end to end against an in-process HTTP server. Each test starts a sender
 * whose discovery request hits /discover or /missing, then sends events and checks what reached
 * /upload, the cookie it carried and the collector's last send time. The server is started on a
 * free port before each test and stopped after it. Handlers save what they received in fields that
 * the assertions read.
 */
package com.bradaza.ucr.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradaza.ucr.SendConfig;
import com.bradaza.ucr.StatsCollector;
import com.bradaza.ucr.event.Event;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runs RequestSender against a discovery and an upload endpoint on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the body of each upload request in arrival order, and stays empty when a send is
     * refused before posting.
     */
    private final List<String> uploads = new ArrayList<>();
    private HttpServer server;
    private String base;
    private String discoveryQuery;
    private String uploadCookie;
    /**
     * The status the upload handler answers with; a test sets it before sending to make the upload
     * fail.
     */
    private int uploadStatus = 200;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/discover", exchange -> {
            discoveryQuery = exchange.getRequestURI().getQuery();
            // The cookie carries a Path attribute, so the test shows that only name=value is
            // forwarded on upload.
            exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
            // The returned upload URL points back at this server, so a sender's posts land in the
            // /upload handler.
            answer(exchange, 200, "{\"url\": \"" + base + "/upload\"}");
        });
        server.createContext("/missing", exchange -> answer(exchange, 404, "{}"));
        server.createContext("/upload", exchange -> {
            uploadCookie = exchange.getRequestHeaders().getFirst("Cookie");
            uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, uploadStatus, "");
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void sendPostsEventsAsJsonLinesWithTheDiscoveredCookie() {
        StatsCollector stats = new StatsCollector();
        RequestSender sender = startedSender("/discover", 2, stats);
        // The discovery request carried the config params as its query string.
        assertEquals("app=vpn", discoveryQuery);

        List<String> sendIds = new ArrayList<>();
        assertTrue(sender.send(twoEvents(), sendIds));

        // Both events arrive in one post, each written as a JSON line with eventName serialized as
        // event_name.
        assertEquals(Collections.singletonList("{\"id\":\"1\",\"event_name\":\"open\"}\n"
                + "{\"id\":\"2\",\"event_name\":\"close\"}\n"), uploads);
        assertEquals("sid=abc", uploadCookie);
        assertEquals(Arrays.asList("1", "2"), sendIds);
        // Only a successful upload records a send time, which starts at zero.
        assertTrue(stats.getLastSendTime() > 0);
    }

    @Test
    public void sendRefusesWhatItMayNotSend() {
        StatsCollector stats = new StatsCollector();
        RequestSender sender = startedSender("/discover", 2, stats);
        // One event is below the minimum batch of 2.
        assertFalse(sender.send(Collections.singletonList(new Event("1", "open")), new ArrayList<>()));

        // A send recorded just now leaves the 60 second interval unmet, so the two events are
        // refused.
        stats.setLastSendTime("test", System.currentTimeMillis());
        assertFalse(sender.send(twoEvents(), new ArrayList<>()));
        assertTrue(uploads.isEmpty());

        // A missing discovery URL and a discovery that answers 404 each leave the sender without
        // an upload URL, so sending is refused even with a zero minimum batch.
        assertFalse(startedSender(null, 0, new StatsCollector()).send(twoEvents(), new ArrayList<>()));
        assertFalse(startedSender("/missing", 0, new StatsCollector()).send(twoEvents(), new ArrayList<>()));
        assertTrue(uploads.isEmpty());
    }

    @Test
    public void failedUploadKeepsTheLastSendTime() {
        uploadStatus = 500;
        StatsCollector stats = new StatsCollector();
        RequestSender sender = startedSender("/discover", 0, stats);

        // send returns true once the post is made, even though the server answers 500; the failure
        // shows only in the send time, which stays unchanged.
        assertTrue(sender.send(twoEvents(), new ArrayList<>()));
        assertEquals(1, uploads.size());
        assertEquals(0, stats.getLastSendTime());
    }

    private RequestSender startedSender(String discoveryPath, int minBatchSize, StatsCollector stats) {
        RequestSender sender = new RequestSender();
        String discoveryUrl = discoveryPath == null ? null : base + discoveryPath;
        sender.startWithConfig(context, new SendConfig("test", discoveryUrl,
                Collections.singletonMap("app", "vpn"), minBatchSize, 60_000), stats);
        return sender;
    }

    private static List<Event> twoEvents() {
        return Arrays.asList(new Event("1", "open"), new Event("2", "close"));
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpServer there is no body; 0 would mean a chunked body of unknown
        // length.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

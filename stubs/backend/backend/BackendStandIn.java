/*
 * Stand-in for the shop's backend (the /blade-* API), for runs and tests only: the real server
 * can't be had here. It listens on a loopback port and answers each request path from a JSON file
 * in a data folder that the run or test names: a request for /blade-user/getTenantId is answered
 * with the body of <data>/blade-user/getTenantId.json (HTTP 200); a path with no file gets HTTP 404.
 * It records every request (method, path, query, form or JSON body, headers) for the caller to read.
 * start() points the app at it through the system property "mall.server".
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendStandIn implements AutoCloseable {
    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Path data;

    public BackendStandIn(Path data) {
        this.data = data;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                requests.add(request);
                return answer(request.getRequestUrl().encodedPath());
            }
        });
    }

    private MockResponse answer(String path) {
        Path file = data.resolve(path.substring(1) + ".json").normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            return new MockResponse().setResponseCode(404)
                    .setBody("{\"code\":404,\"success\":false,\"msg\":\"Not Found\"}");
        }
        try {
            return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                    .setBody(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"msg\":\"" + e + "\"}");
        }
    }

    /** Starts listening on 127.0.0.1 and points the app's requests here. */
    public BackendStandIn start() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("mall.server", "http://127.0.0.1:" + server.getPort());
        return this;
    }

    /** The stand-in's own address for path, e.g. for files the app downloads. */
    public String url(String path) {
        return server.url(path).toString();
    }

    /** Every request received so far, oldest first. */
    public List<RecordedRequest> requests() {
        return requests;
    }

    /** The requests received for one path. */
    public List<RecordedRequest> requests(String path) {
        List<RecordedRequest> found = new java.util.ArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("mall.server");
        server.shutdown();
    }
}

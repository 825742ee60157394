/*
 * Starts a local mock HTTP server whose dispatcher picks a per-path handler, and stores the
 * server's root URL as the app's base URL preference. Unregistered paths get a 404 whose JSON
 * message ConfigCallback can read. Each test creates its own server and must call shutdown.
 */
package com.movie.heaven;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import core.lib.base.util.PrefsHelper;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import shared.app.core.net.ApiClient;

/** A test's own local server: JSON bodies by path, set by each test; the app's base URL points at it. */
public class TestServer {
    public interface Answer {
        MockResponse answer(RecordedRequest request);
    }

    public final MockWebServer server = new MockWebServer();
    private final Map<String, Answer> answers = new HashMap<>();

    public TestServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Lookup uses only the encoded path, so query strings do not change which answer
                // is chosen.
                Answer answer = answers.get(request.getRequestUrl().encodedPath());
                return answer == null ? new MockResponse().setResponseCode(404).setBody("{\"message\":\"not found\"}") : answer.answer(request);
            }
        });
        server.start();
        // The base URL is written here, so the app must read it after the server is created.
        PrefsHelper.putString("pref_setting_user", ApiClient.BASE_URL_KEY, server.url("/").toString());
    }

    public void on(String path, Answer answer) {
        answers.put(path, answer);
    }

    public void json(String path, String body) {
        // Answers every request on that path with a 200 and the given body; a later on or json
        // call for the same path replaces it.
        on(path, request -> new MockResponse().setBody(body));
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}

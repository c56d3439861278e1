/*
 * Each test starts throwaway HTTP servers on loopback, points Api's base-URL system property at
 * one of them, and checks which server, method, path and router_oa header the app's calls arrive
 * with. The first test switches the property between two servers and also checks Api.resolve on
 * image URLs. The second loads an image through Glide.
 */
package com.ellafen.locomotive.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ellafen.locomotive.bean.BaseListBean;
import com.ellafen.locomotive.bean.RuleBean;
import com.ellafen.locomotive.utils.RxGenerRequestMap;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.os.Looper;

import com.bumptech.glide.Glide;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The base-URL setting (system property) reaches a local server, for plain and router_oa calls. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private final List<HttpServer> servers = new ArrayList<>();
    private final List<String> seen = new ArrayList<>();

    /**
     * Binds port 0 so the system picks a free port. Every request is logged as name, method, path
     * and router_oa header, and answered with body as a 200 JSON response. Returns the base URL
     * with a trailing slash.
     */
    private String serve(String name, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen.add(name + " " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath()
                    + " router_oa=" + ex.getRequestHeaders().getFirst("router_oa"));
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The length goes out with the headers before the body is written, as HttpExchange
            // requires.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        servers.add(server);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // Clearing the property keeps the next test from inheriting a stopped server's base URL.
        for (HttpServer s : servers) s.stop(0);
        System.clearProperty(Api.URL_PROPERTY);
    }

    @Test
    public void callsGoToTheConfiguredBaseAndFollowItWhenItChanges() throws Exception {
        String first = serve("A", "{\"error_code\":0,\"data\":[{\"img\":\"s1.png\"},{\"img\":\"s2.png\"}]}");
        System.setProperty(Api.URL_PROPERTY, first);

        BaseListBean<RuleBean> splash = Api.getInstanceService().startPageList().blockingFirst();
        assertEquals("s2.png", splash.data.get(1).img);
        Map<String, String> form = new HashMap<>();
        form.put("action", "login");
        assertEquals(0, Api.getInstanceService().user(RxGenerRequestMap.getMap(form)).blockingFirst().code);
        // the router_oa header is used for routing and not sent on
        assertEquals("A POST /startPage/list router_oa=null", seen.get(0));
        assertEquals("A POST /user/ router_oa=null", seen.get(1));

        String second = serve("B", "{\"error_code\":0,\"data\":[]}");
        // Only the property changes, yet the next call reaches B, so the base is read again for
        // each call rather than fixed once.
        System.setProperty(Api.URL_PROPERTY, second);
        Api.getInstanceService().startPageList().blockingFirst();
        assertEquals("B POST /startPage/list router_oa=null", seen.get(2));
        // image URLs on the code's API hosts follow the same setting
        assertEquals(second + "upload/a.png", Api.resolve("http://api.demo.example:8080/upload/a.png"));
        assertEquals(second + "upload/b.png", Api.resolve("http://api.example:8080/upload/b.png"));
        assertNull(Api.resolve(null));
    }

    @Test
    public void imagesOnTheCodesHostsLoadFromTheConfiguredBase() throws Exception {
        System.setProperty(Api.URL_PROPERTY, serve("I", "{}"));
        // the map helpers load trip photos from this host directly with Glide
        Glide.with(RuntimeEnvironment.getApplication()).load("http://api.demo.example:8080/upload/p.png").submit(10, 10);
        // Polls up to 50 times, advancing the looper clock and sleeping in real time, because
        // Glide fetches on its own threads.
        for (int i = 0; i < 50 && seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The seen list is the failure message, so a failure shows which requests did arrive.
        assertTrue(seen.toString(), seen.contains("I GET /upload/p.png router_oa=null"));
    }
}

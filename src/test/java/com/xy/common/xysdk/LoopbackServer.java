/*
 * Runs one HTTP server per instance on a free local port for tests. Every request reaches one
 * handler. POST bodies are queued as "path?body" strings, which the caller takes in arrival order
 * with nextPost. Every other method gets the same PNG bytes, read once from the assets folder.
 */
package com.xy.common.xysdk;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A test SDK server on 127.0.0.1: records each POST as "path?body" and serves a PNG for any GET. */
public class LoopbackServer {

    private final HttpServer server;
    private final BlockingQueue<String> posts = new LinkedBlockingQueue<>();

    public LoopbackServer() throws Exception {
        // The path is relative, so tests must run with the module directory as the working
        // directory.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/assets/xyyou2_bigdialogbackground.png"));
        // Port 0 lets the system choose a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] answer = png;
            if ("POST".equals(exchange.getRequestMethod())) {
                // getPath drops any query string, so the "?" here only separates the path from the
                // form body.
                posts.add(exchange.getRequestURI().getPath() + "?" + new String(body, "UTF-8"));
                answer = "ok".getBytes();
            }
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The next POST received, or null after five seconds. */
    public String nextPost() throws InterruptedException {
        return posts.poll(5, TimeUnit.SECONDS);
    }

    public void stop() {
        server.stop(0);
    }
}

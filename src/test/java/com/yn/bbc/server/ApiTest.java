/*
 * Shared base for the HTTP tests: the static start method boots the server once per JVM. Every
 * helper request goes through call and one shared RestTemplate, with a JSON content type.
 * Subclasses use text for raw bodies, get for parsed JSON objects and post for JSON bodies.
 * smsCode reads the codes recorded by SmsStandIn, so a test can finish a verification flow without
 * a phone.
 */
package com.yn.bbc.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.stubs.SmsStandIn;

import java.io.File;

import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

/**
 * Starts the backend stand-in and the API server (App.main with the main XML) once for all tests,
 * then talks to the API over HTTP as its users do.
 */
public abstract class ApiTest {

    protected static final String API = "http://127.0.0.1:8080";
    private static final RestTemplate rest = new RestTemplate();
    /**
     * Set only when a probe answers with a body; because it is static and read inside the
     * synchronized start, later test classes in the same JVM skip the boot.
     */
    private static boolean started;

    @BeforeClass
    public static synchronized void start() throws InterruptedException {
        if (started) {
            return;
        }
        // Loads the stubs context before App starts; it is never closed, so it lives for the whole
        // JVM.
        new ClassPathXmlApplicationContext("stubs/stand-in.xml");
        // App.main blocks, so it runs on its own thread, given the absolute path of the built XML
        // under target/classes, while this thread goes on to poll.
        Thread app = new Thread(() -> App.main(new String[]{"--xmlpath=file:" + new File("target/classes/ynbbc-api.xml").getAbsolutePath()}));
        // Daemon, so the JVM can exit after the tests without stopping the server.
        app.setDaemon(true);
        app.start();
        // Polls about once a second for up to 120 attempts; a refused connection throws and
        // sleeps. If no attempt succeeds, start returns without throwing and started stays false.
        for (int i = 0; i < 120 && !started; i++) {
            try {
                started = null != rest.getForObject(API + "/api/order/get", String.class);
            } catch (Exception e) {
                Thread.sleep(1000);
            }
        }
    }

    private static String call(HttpMethod method, String path, String json, Object... vars) {
        HttpHeaders headers = new HttpHeaders();
        // Every request declares a JSON body, even GETs whose body is null.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // vars fill the {name} placeholders in path by position and are URL-encoded;
        // RestTemplate's default error handler throws on a 4xx or 5xx status, so error answers
        // tested here must arrive with a success status.
        return rest.exchange(API + path, method, new HttpEntity<>(json, headers), String.class, vars).getBody();
    }

    protected static String text(String path, Object... vars) {
        return call(HttpMethod.GET, path, null, vars);
    }

    protected static JSONObject get(String path, Object... vars) {
        return JSON.parseObject(text(path, vars));
    }

    protected static String post(String path, String json, Object... vars) {
        return call(HttpMethod.POST, path, json, vars);
    }

    /** the code the SMS stand-in sent to that mobile */
    protected static String smsCode(String mobile) {
        return SmsStandIn.codes.get(mobile);
    }
}

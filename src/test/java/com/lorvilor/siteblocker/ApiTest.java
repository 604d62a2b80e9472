package com.lorvilor.siteblocker;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * Calls the running service over HTTP, on the real database, and reads the wrapped answer.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTest {

    @Autowired
    protected TestRestTemplate rest;

    protected Map<String, Object> post(String path, Object body) {
        return rest.postForObject("/api/v1" + path, body, Map.class);
    }

    protected Map<String, Object> get(String path) {
        return rest.getForObject("/api/v1" + path, Map.class);
    }

    /** The data of an answer that must have succeeded. */
    @SuppressWarnings("unchecked")
    protected <T> T data(Map<String, Object> answer) {
        if (!Boolean.TRUE.equals(answer.get("success"))) {
            throw new AssertionError("failed: " + answer);
        }
        return (T) answer.get("data");
    }

    protected static String unique(String prefix) {
        return prefix + System.nanoTime();
    }
}

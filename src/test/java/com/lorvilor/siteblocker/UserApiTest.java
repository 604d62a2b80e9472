/*
 * Covers sign-in through /user/save1 and the other user endpoints: a repeated sign-in with the
 * same email updates the same user, each sign-in records its request headers as a system detail, a
 * blocked user is refused, users are looked up by email and by sub, update keeps emails unique,
 * and delete hides a user.
 */
package com.lorvilor.siteblocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UserApiTest extends ApiTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    // HttpURLConnection drops sec-* headers, so the sign-in goes through java.net.http
    private Map<String, Object> signIn(String email, String credential) {
        // sub is built from the email, so the lookup test can rebuild it as the email plus "-sub".
        Map<String, Object> user = Map.of("email", email, "name", "Ann", "sub", email + "-sub",
                "clientId", "client", "credential", credential, "profileSource", "google");
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(rest.getRootUri() + "/api/v1/user/save1"))
                    .header("Content-Type", "application/json")
                    .header("Accept-Language", "en-IN")
                    .header("User-Agent", "TestBrowser/1.0")
                    .header("sec-ch-ua", "\"Chromium\";v=\"120\"")
                    .header("sec-ch-ua-platform", "\"Linux\"")
                    .POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(user))).build();
            // send does not throw on an error status, so failure answers are parsed into maps just
            // as successes are.
            String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
            return JSON.readValue(body, Map.class);
        } catch (Exception e) {
            // Checked IO, interrupt and JSON errors are rethrown unchecked, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Test
    void signInSavesNewUserThenRefreshesTheSameEmail() {
        String email = unique("signin") + "@example.com";
        // 603 characters, longer than a varchar(255), so the save must keep a long credential
        // whole.
        String jwt = "eyJ" + "a".repeat(600);
        Map<String, Object> first = data(signIn(email, jwt));
        assertEquals(jwt, first.get("credential"));

        // Signing in again with the same email must keep the id and store the new credential.
        Map<String, Object> again = data(signIn(email, "refreshed"));
        assertEquals(first.get("id"), again.get("id"));
        assertEquals("refreshed", again.get("credential"));
    }

    @Test
    void signInRecordsSystemDetailsReadableByList() {
        Map<String, Object> user = data(signIn(unique("details") + "@example.com", "token"));
        // Lists every detail and picks the one whose nested user is this user.
        List<Map<String, Object>> details = data(get("/userSystemDetail"));
        Map<String, Object> detail = details.stream()
                .filter(d -> user.get("id").equals(((Map<?, ?>) d.get("user")).get("id")))
                .findFirst().orElseThrow();
        // With the en-IN Accept-Language header, the country is expected to start with "IN - ".
        assertTrue(((String) detail.get("country")).startsWith("IN - "));
        assertEquals("TestBrowser/1.0", detail.get("userAgent"));
        // platform is expected to hold the sec-ch-ua header and source the sec-ch-ua-platform
        // header, quotes included.
        assertEquals("\"Chromium\";v=\"120\"", detail.get("platform"));
        assertEquals("\"Linux\"", detail.get("source"));

        Map<String, Object> one = data(get("/userSystemDetail/" + detail.get("id")));
        assertEquals("TestBrowser/1.0", one.get("userAgent"));
    }

    @Test
    void blockedUserIsRefusedAtSignIn() {
        String email = unique("blocked") + "@example.com";
        Map<String, Object> user = new HashMap<>(data(signIn(email, "token")));
        // Setting isActive to false through update blocks the user.
        user.put("isActive", false);
        data(post("/user/update", user));

        // A sign-in with the same email is then refused with this message.
        Map<String, Object> answer = signIn(email, "token");
        assertEquals(false, answer.get("success"));
        assertEquals("User is temporally blocked", answer.get("responseMessage"));
    }

    @Test
    void lookupsAnswerTheUserOrNull() {
        String email = unique("lookup") + "@example.com";
        Map<String, Object> user = data(signIn(email, "token"));
        assertEquals(user.get("id"), ((Map<?, ?>) data(get("/user/getByEmail/" + email))).get("id"));
        assertEquals(user.get("id"), ((Map<?, ?>) data(get("/user/getBySub/" + email + "-sub"))).get("id"));
        assertEquals(user.get("id"), ((Map<?, ?>) data(post("/user/checkUserExist", Map.of("email", email)))).get("id"));
        // An unknown sub or email answers success with null data, not a failure, since data checks
        // success first.
        assertNull(data(get("/user/getBySub/" + unique("nobody"))));
        assertNull(data(post("/user/checkUserExist", Map.of("email", unique("nobody")))));
    }

    @Test
    void updateSavesChangeUnlessAnotherUserHasTheEmail() {
        Map<String, Object> other = data(signIn(unique("taken") + "@example.com", "token"));
        Map<String, Object> user = new HashMap<>(data(signIn(unique("update") + "@example.com", "token")));
        user.put("name", "Renamed");
        assertEquals("Renamed", ((Map<?, ?>) data(post("/user/update", user))).get("name"));

        // Taking another user's email must fail, and the stored record keeps its own email.
        user.put("email", other.get("email"));
        Map<String, Object> answer = post("/user/update", user);
        assertEquals(false, answer.get("success"));
        assertEquals("Email is already exists", answer.get("responseMessage"));
        Map<String, Object> stored = data(get("/user/" + user.get("id")));
        assertTrue(((String) stored.get("email")).startsWith("update"));
    }

    @Test
    void deleteHidesTheUser() {
        Map<String, Object> user = data(signIn(unique("delete") + "@example.com", "token"));
        get("/user/delete/" + user.get("id"));

        // After the delete, which goes by GET, reading by id fails like an unknown id and the full
        // list leaves the user out.
        Map<String, Object> answer = get("/user/" + user.get("id"));
        assertEquals(false, answer.get("success"));
        assertEquals("Data not found for id " + user.get("id"), answer.get("responseMessage"));
        List<Map<String, Object>> all = data(get("/user"));
        assertTrue(all.stream().noneMatch(u -> user.get("id").equals(u.get("id"))));
    }
}

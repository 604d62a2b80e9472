/*
 * Exercises the user-plan HTTP endpoints end to end through helpers inherited from ApiTest. Users
 * and plans are created over the API and combined into a user-plan body, which is then saved,
 * paid, checked for validity, or sent to the payment and webhook endpoints. Each test makes its
 * own user, so tests share no user state on the server. Paying is a save followed by an update
 * that carries a fresh payment id and the isFromNow flag. The Stripe keys are read from the
 * environment file through Dotenv, so the tests pass only when the server uses the same values.
 */
package com.lorvilor.siteblocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.cdimascio.dotenv.Dotenv;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;

class UserPlanApiTest extends ApiTest {

    private Map<String, Object> newUser() {
        return data(post("/user/save", Map.of("email", unique("plan") + "@example.com")));
    }

    private Map<String, Object> newPlan(int validity, boolean freeTrial) {
        // The title is P plus the validity, so a 30-day plan is P30 and titles repeat between
        // tests.
        return data(post("/plan/save", Map.of("title", "P" + validity, "validity", validity, "isFreeTrial", freeTrial)));
    }

    private Map<String, Object> userPlan(Map<String, Object> user, Map<String, Object> plan) {
        // Wrapped in a HashMap so the body is mutable, since Map.of alone is immutable.
        return new HashMap<>(Map.of("user", user, "plan", plan));
    }

    /** A user plan saved, then paid through Stripe. */
    private Map<String, Object> buy(Map<String, Object> user, Map<String, Object> plan, boolean fromNow) {
        // The saved answer is copied into a HashMap so the payment fields can be added before the
        // update.
        Map<String, Object> saved = new HashMap<>(data(post("/userPlan/save", userPlan(user, plan))));
        saved.put("stripePaymentId", unique("pi_"));
        // True starts the plan now; false starts it where the user's latest plan ends, as the
        // second test checks.
        saved.put("isFromNow", fromNow);
        return data(post("/userPlan/update", saved));
    }

    private static Instant instant(Object date) {
        // Dates arrive as offset date-time strings, and comparing Instants makes equal moments
        // match whatever their offset.
        return OffsetDateTime.parse((String) date).toInstant();
    }

    @Test
    void saveRefusesUserWhoUsedTheFreeTrial() {
        Map<String, Object> user = new HashMap<>(newUser());
        Map<String, Object> plan = newPlan(30, false);
        Map<String, Object> saved = data(post("/userPlan/save", userPlan(user, plan)));
        // A first save for a fresh user succeeds, so the refusal below comes only from the flag.
        assertEquals(user.get("id"), ((Map<?, ?>) saved.get("user")).get("id"));

        // The user never bought a trial, so the refusal must come from the flag in the posted
        // body.
        user.put("isFreeTrialUsed", true);
        Map<String, Object> answer = post("/userPlan/save", userPlan(user, plan));
        assertEquals(false, answer.get("success"));
        assertEquals("You have already used free trial. Please try premium plans.", answer.get("responseMessage"));
    }

    @Test
    void paidPlanRunsFromNowOrFromTheEndOfTheLatestPlan() {
        Map<String, Object> user = newUser();
        Map<String, Object> first = buy(user, newPlan(30, false), true);
        Instant from = instant(first.get("validFrom"));
        // validFrom must be within five minutes of now in either direction, which allows for clock
        // differences and slow calls.
        assertTrue(Duration.between(from, Instant.now()).abs().toMinutes() < 5);
        assertEquals(Duration.ofDays(30), Duration.between(from, instant(first.get("validTo"))));

        Map<String, Object> second = buy(user, newPlan(10, false), false);
        // With fromNow false, the 10-day plan starts exactly at the first plan's validTo, running
        // from day 30 to day 40.
        assertEquals(instant(first.get("validTo")), instant(second.get("validFrom")));
        assertEquals(Duration.ofDays(10), Duration.between(instant(second.get("validFrom")), instant(second.get("validTo"))));
    }

    @Test
    void validityAnswersLatestPlanOrNullAndRefusesAUsedFreeTrial() {
        Map<String, Object> user = newUser();
        Map<String, Object> trial = newPlan(7, true);
        // A user with no plan gets null data rather than an error.
        assertNull(data(post("/userPlan/checkUserPlanValidity", userPlan(user, trial))));

        Map<String, Object> bought = buy(user, trial, true);
        // Buying the free-trial plan must mark the user as having used it.
        assertEquals(true, ((Map<?, ?>) data(get("/user/" + user.get("id")))).get("isFreeTrialUsed"));
        Map<String, Object> paid = newPlan(30, false);
        // Checking a paid plan answers the latest bought plan, here the trial, matched by id.
        assertEquals(bought.get("id"), ((Map<?, ?>) data(post("/userPlan/checkUserPlanValidity", userPlan(user, paid)))).get("id"));

        // Checking the trial again is refused with the same message that save gives.
        Map<String, Object> refusal = post("/userPlan/checkUserPlanValidity", userPlan(user, trial));
        assertEquals(false, refusal.get("success"));
        assertEquals("You have already used free trial. Please try premium plans.", refusal.get("responseMessage"));
    }

    @Test
    void configAnswersThePublishableKey() {
        Map<String, Object> config = get("/userPlan/config");
        assertEquals(Dotenv.load().get("STRIPE_PUBLISHABLE_KEY"), config.get("publishableKey"));
    }

    @Test
    void paymentIntentComesFromStripe() {
        Map<String, Object> answer = post("/userPlan/create-payment-intent", Map.of("amount", 99));
        String clientSecret = (String) answer.get("clientSecret");
        // The secret is also the failure message, so a mismatch shows what came back.
        assertTrue(clientSecret.matches("pi_\\w+_secret_\\w+"), clientSecret);
    }

    /**
     * Signs the way Stripe webhooks are signed: HMAC-SHA256 over the seconds timestamp, a dot and
     * the raw payload, hex-encoded and sent as t=<seconds>,v1=<hex>.
     */
    private ResponseEntity<String> webhook(String payload, String secret) throws Exception {
        long time = Instant.now().getEpochSecond();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder signature = new StringBuilder();
        // %02x keeps leading zeros, so each byte gives two hex digits (0x0a gives 0a) and the
        // signature has 64 characters.
        for (byte b : mac.doFinal((time + "." + payload).getBytes(StandardCharsets.UTF_8))) {
            signature.append(String.format("%02x", b));
        }
        HttpHeaders headers = new HttpHeaders();
        headers.set("Stripe-Signature", "t=" + time + ",v1=" + signature);
        // The ResponseEntity keeps the status code so the test can check it, including 400.
        return rest.postForEntity("/api/v1/userPlan/webhook", new HttpEntity<>(payload, headers), String.class);
    }

    @Test
    void webhookAcceptsSignedSucceededEventAndRejectsBadSignature() throws Exception {
        String payload = "{\"id\":\"evt_1\",\"object\":\"event\",\"type\":\"payment_intent.succeeded\","
                + "\"data\":{\"object\":{\"id\":\"pi_1\",\"object\":\"payment_intent\"}}}";
        assertEquals(200, webhook(payload, Dotenv.load().get("STRIPE_WEBHOOK_SECRET")).getStatusCodeValue());
        // The same payload signed with a wrong secret must give 400, so only the signature differs
        // between the two calls.
        assertEquals(400, webhook(payload, "whsec_wrong").getStatusCodeValue());
    }
}

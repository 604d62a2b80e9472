/*
 * Runs one scenario against both trial modules, which answer the same endpoints: saving with only
 * a userId, listing by user, marking the trial inactive and deleting it.
 */
package com.lorvilor.siteblocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class FreeTrialApiTest extends ApiTest {

    /**
     * Each string is a module path, so the same steps run once per module.
     */
    @ParameterizedTest
    @ValueSource(strings = {"/freeTrial", "/siteBlockerFreeTrial"})
    void trialLastsSevenDaysAndCanBeStoppedAndDeleted(String module) {
        String userId = unique("u");
        Map<String, Object> trial = data(post(module + "/save", Map.of("userId", userId)));
        LocalDateTime start = LocalDateTime.parse((String) trial.get("dateTime"));
        // The server sets the start time, so the test only asks that it lie within five minutes of
        // the test's own clock.
        assertTrue(Duration.between(start, LocalDateTime.now()).abs().toMinutes() < 5);
        // Only the dates are compared, so the end must fall seven calendar days after the start,
        // whatever the time of day.
        assertEquals(start.plusDays(7).toLocalDate(), LocalDateTime.parse((String) trial.get("endDateTime")).toLocalDate());

        List<Map<String, Object>> listed = data(get(module + "/userId/" + userId));
        assertEquals(1, listed.size());
        assertEquals(trial.get("id"), listed.get(0).get("id"));
        Map<String, Object> stopped = data(get(module + "/updateStatusAsInActive/" + trial.get("id")));
        assertEquals(false, stopped.get("isActive"));

        data(post(module + "/delete", Map.of("id", trial.get("id"))));
        // After the delete, the user's listing is expected to be empty.
        assertTrue(((List<?>) data(get(module + "/userId/" + userId))).isEmpty());
    }
}

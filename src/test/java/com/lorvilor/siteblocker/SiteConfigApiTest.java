/*
 * Covers a user's block list through the siteConfig endpoints: a site saved with its days, the
 * rule against duplicate names per user on save and on update, and update and delete as seen
 * through the listing by userId. Each test uses fresh user ids from unique, so rows from earlier
 * runs don't collide.
 */
package com.lorvilor.siteblocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SiteConfigApiTest extends ApiTest {

    /**
     * Builds a site blocked from 09:00 to 17:00 with one day object per name; the HashMap copy is
     * mutable, so tests can change fields before an update.
     */
    private static Map<String, Object> site(String name, String userId, String... days) {
        List<Map<String, Object>> dayList = Arrays.stream(days)
                .map(day -> Map.<String, Object>of("name", day)).collect(Collectors.toList());
        return new HashMap<>(Map.of("name", name, "startTime", "09:00", "endTime", "17:00",
                "userId", userId, "days", dayList));
    }

    private static List<Object> dayNames(Map<String, Object> site) {
        return ((List<Map<String, Object>>) site.get("days")).stream().map(d -> d.get("name")).collect(Collectors.toList());
    }

    @Test
    void siteIsSavedWithItsDays() {
        Map<String, Object> saved = data(post("/siteConfig/save", site("youtube.com", unique("u"), "MONDAY", "FRIDAY")));
        Map<String, Object> read = data(get("/siteConfig/" + saved.get("id")));
        assertEquals("youtube.com", read.get("name"));
        // Days must come back in the order they were sent.
        assertEquals(List.of("MONDAY", "FRIDAY"), dayNames(read));
    }

    @Test
    void sameUserCannotAddTheSameSiteTwiceButAnotherUserCan() {
        String userId = unique("u");
        data(post("/siteConfig/save", site("reddit.com", userId, "MONDAY")));
        // A second site of the same user, renamed below to collide with the first.
        Map<String, Object> other = data(post("/siteConfig/save", site("news.com", userId, "MONDAY")));

        Map<String, Object> again = post("/siteConfig/save", site("reddit.com", userId, "TUESDAY"));
        assertEquals(false, again.get("success"));
        assertEquals("Site already added into block list.", again.get("responseMessage"));
        // Renaming an existing site to a name the user already has must fail on update as well.
        other.put("name", "reddit.com");
        assertEquals("Site already added into block list.", post("/siteConfig/update", other).get("responseMessage"));

        // The same name under a different user id is accepted.
        data(post("/siteConfig/save", site("reddit.com", unique("u"), "MONDAY")));
    }

    @Test
    void updateChangesHoursAndDaysAndDeleteLeavesTheList() {
        String userId = unique("u");
        Map<String, Object> saved = new HashMap<>(data(post("/siteConfig/save", site("x.com", userId, "MONDAY", "TUESDAY"))));
        saved.put("startTime", "20:00");
        // The day list is replaced, not added to, so only SUNDAY remains after the update.
        saved.put("days", List.of(Map.of("name", "SUNDAY")));
        data(post("/siteConfig/update", saved));

        List<Map<String, Object>> listed = data(get("/siteConfig/userId/" + userId));
        assertEquals(1, listed.size());
        assertEquals("20:00", listed.get(0).get("startTime"));
        assertEquals(List.of("SUNDAY"), dayNames(listed.get(0)));

        data(post("/siteConfig/delete", Map.of("id", saved.get("id"))));
        assertTrue(((List<?>) data(get("/siteConfig/userId/" + userId))).isEmpty());
    }
}

/*
 * Covers one plan's life through the plan endpoints: saving it and reading it by id, updating and
 * listing it, deleting it, and the failure answer for an unknown id.
 */
package com.lorvilor.siteblocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PlanApiTest extends ApiTest {

    @Test
    void savedPlanIsReadBackById() {
        Map<String, Object> saved = data(post("/plan/save",
                Map.of("title", "Monthly", "price", 99, "validity", 30)));
        Map<String, Object> read = data(get("/plan/" + saved.get("id")));
        assertEquals("Monthly", read.get("title"));
        assertEquals(30, read.get("validity"));
        // No isActive was sent, yet it reads back true, because a DTO defaults that flag to true.
        assertEquals(true, read.get("isActive"));
    }

    @Test
    void updatedPlanIsListedUntilDeleted() {
        // A mutable copy, so that the saved record, id included, can be edited and posted back.
        Map<String, Object> plan = new HashMap<>(data(post("/plan/save", Map.of("title", "Weekly", "validity", 7))));
        plan.put("title", "Fortnight");
        plan.put("validity", 14);
        assertEquals("Fortnight", ((Map<?, ?>) data(post("/plan/update", plan))).get("title"));
        List<Map<String, Object>> listed = data(get("/plan"));
        assertTrue(listed.stream().anyMatch(p -> plan.get("id").equals(p.get("id")) && "Fortnight".equals(p.get("title"))));

        data(post("/plan/delete", plan));
        // Once deleted, the plan's read by id fails, just as for an id that was never saved.
        assertEquals(false, get("/plan/" + plan.get("id")).get("success"));
        listed = data(get("/plan"));
        assertTrue(listed.stream().noneMatch(p -> plan.get("id").equals(p.get("id"))));
    }

    @Test
    void unknownIdAnswersFailureWithMessage() {
        Map<String, Object> answer = get("/plan/999999999");
        assertEquals(false, answer.get("success"));
        // The failure message ends with the requested id.
        assertEquals("Data not found for id 999999999", answer.get("responseMessage"));
    }
}

package com.lorvilor.siteblocker;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
        assertEquals(true, read.get("isActive"));
    }

    @Test
    void unknownIdAnswersFailureWithMessage() {
        Map<String, Object> answer = get("/plan/999999999");
        assertEquals(false, answer.get("success"));
        assertEquals(true, ((String) answer.get("responseMessage")).contains("999999999"));
    }
}

/*
 * Exercises the plan module's two listing endpoints: getAllWithPagination, with its default and
 * capped paging, and the POST search on /plan, with filters, a title sort and page numbers. Each
 * test saves its own plans, and the search test tags its titles with a unique token so that rows
 * from other runs do not match.
 */
package com.lorvilor.siteblocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PaginationSearchApiTest extends ApiTest {

    private static List<Object> ids(Map<String, Object> page) {
        return ((List<Map<String, Object>>) page.get("content")).stream().map(p -> p.get("id")).collect(Collectors.toList());
    }

    private static List<Object> titles(Map<String, Object> page) {
        return ((List<Map<String, Object>>) page.get("content")).stream().map(p -> p.get("title")).collect(Collectors.toList());
    }

    /**
     * Sorts by title; the assertions below expect sortOrder 1 to ascend and 0 to descend.
     */
    private Map<String, Object> search(Map<String, Object> filter, int page, int pageSize, int sortOrder) {
        return data(post("/plan", Map.of("page", page, "pageSize", pageSize, "sortBy", "title",
                "sortOrder", sortOrder, "filters", List.of(filter))));
    }

    @Test
    void pagedListingTakesDefaultsAndCapsThePageSize() {
        // Four plans ensure that at least four rows exist, since the paging checks read the fourth
        // id.
        for (int i = 0; i < 4; i++) {
            data(post("/plan/save", Map.of("title", "Paged" + i)));
        }
        // An empty body is expected to come back with page size 10 and page index 0, ascending by
        // id.
        Map<String, Object> first = data(post("/plan/getAllWithPagination", Map.of()));
        assertEquals(10, first.get("size"));
        assertEquals(0, first.get("number"));
        List<Object> firstIds = ids(first);
        assertTrue((Integer) firstIds.get(0) < (Integer) firstIds.get(1));

        Map<String, Object> second = data(post("/plan/getAllWithPagination", Map.of("page", 2, "pageSize", 3)));
        // Page 2 of size 3 must start at the fourth row, index 3, so requested pages count from 1.
        assertEquals(firstIds.get(3), ids(second).get(0));
        List<Object> descending = ids(data(post("/plan/getAllWithPagination", Map.of("sortOrder", 0))));
        assertTrue((Integer) descending.get(0) > (Integer) descending.get(1));

        // A page size of 500 comes back as 100, the cap.
        assertEquals(100, ((Map<?, ?>) data(post("/plan/getAllWithPagination", Map.of("pageSize", 500)))).get("size"));
    }

    @Test
    void searchKeepsMatchingRowsThatAreNotDeleted() {
        String token = unique("Tok");
        Map<String, Object> alpha = data(post("/plan/save", Map.of("title", token + " Alpha")));
        Map<String, Object> beta = data(post("/plan/save", Map.of("title", token + " Beta")));
        Map<String, Object> gamma = data(post("/plan/save", Map.of("title", token + " Gamma")));
        data(post("/plan/save", Map.of("title", token + " Delta")));
        Map<String, Object> gone = data(post("/plan/save", Map.of("title", token + " Gone")));
        data(post("/plan/delete", new HashMap<>(gone)));
        // The deleted plan must drop out of the descending listing, where the newest ids come
        // first.
        assertFalse(ids(data(post("/plan/getAllWithPagination", Map.of("pageSize", 100, "sortOrder", 0)))).contains(gone.get("id")));

        // The filter value is the token in upper case, so a match must ignore case.
        Map<String, Object> contains = Map.of("filterColumn", "title", "filterValue", token.toUpperCase());
        Map<String, Object> first = search(contains, 1, 3, 1);
        // Five titles carry the token, but Gone is deleted, so four match.
        assertEquals(4, first.get("totalElements"));
        // Ascending by title, page 1 of size 3 holds Alpha, Beta and Delta, and Gamma falls to
        // page 2.
        assertEquals(List.of(token + " Alpha", token + " Beta", token + " Delta"), titles(first));
        // Descending, page 1 holds Gamma, Delta and Beta, which leaves only Alpha on page 2.
        assertEquals(List.of(token + " Alpha"), titles(search(contains, 2, 3, 0)));

        // With the value "any", idList picks the rows, here alpha and gamma, and they return in
        // descending title order.
        Map<String, Object> any = Map.of("filterColumn", "title", "filterValue", "any",
                "idList", List.of(alpha.get("id"), gamma.get("id")));
        assertEquals(List.of(gamma.get("id"), alpha.get("id")), ids(search(any, 1, 10, 0)));

        // getAllWithPagination applies the same filters: the lower-case token plus " beta" matches
        // only Beta.
        Map<String, Object> paged = data(post("/plan/getAllWithPagination",
                Map.of("filters", List.of(Map.of("filterColumn", "title", "filterValue", token + " beta")))));
        assertEquals(List.of(beta.get("id")), ids(paged));
    }

    @Test
    void unknownColumnFailsSearchAndListing() {
        // A column that plans lack fails both endpoints, and each failure message must name the
        // column.
        Map<String, Object> unknown = Map.of("filterColumn", "noSuchColumn", "filterValue", "x");
        data(post("/plan/save", Map.of("title", "Unknown column")));
        Map<String, Object> answer = post("/plan", Map.of("page", 1, "pageSize", 5, "sortBy", "id", "filters", List.of(unknown)));
        assertEquals(false, answer.get("success"));
        assertTrue(((String) answer.get("responseMessage")).contains("noSuchColumn"));

        Map<String, Object> listing = post("/plan/getAllWithPagination", Map.of("pageSize", 5, "filters", List.of(unknown)));
        assertEquals(false, listing.get("success"));
        assertTrue(((String) listing.get("responseMessage")).contains("noSuchColumn"));
    }
}

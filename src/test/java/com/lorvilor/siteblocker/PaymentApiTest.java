/*
 * Checks the payment endpoints: initiate must answer form fields signed with the merchant key read
 * from .env, plus the gateway url and the fields as hidden inputs, and callback must echo back the
 * posted form.
 */
package com.lorvilor.siteblocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.paytm.pg.merchant.PaytmChecksum;

import io.github.cdimascio.dotenv.Dotenv;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.springframework.util.LinkedMultiValueMap;

class PaymentApiTest extends ApiTest {

    @Test
    void initiateAnswersSignedFormFields() throws Exception {
        Map<String, Object> config = data(post("/payment/initiate",
                Map.of("email", "payer@example.com", "phone", "9876543210", "amount", "149.00")));
        // A sorted copy of the fields, from which CHECKSUMHASH is removed, because the checksum
        // must verify against the remaining fields alone.
        TreeMap<String, String> fields = new TreeMap<>((Map<String, String>) config.get("map"));
        String checksum = fields.remove("CHECKSUMHASH");
        assertEquals("149.00", fields.get("TXN_AMOUNT"));
        assertEquals(Dotenv.load().get("PAYTM_MERCHANT_ID"), fields.get("MID"));
        assertTrue(PaytmChecksum.verifySignature(fields, Dotenv.load().get("PAYTM_MERCHANT_KEY"), checksum));
        assertTrue(((String) config.get("url")).startsWith("https://"));
        String html = (String) config.get("htmlString");
        for (String key : fields.keySet()) {
            // Every signed field must appear in the html as a hidden input.
            assertTrue(html.contains("<input type='hidden' name='" + key + "' value="), key);
        }
        assertTrue(html.contains("name='MOBILE_NO' value='9876543210'"));
    }

    @Test
    void callbackEchoesPostedFields() {
        LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("ORDERID", "TEST_1");
        form.add("STATUS", "TXN_SUCCESS");
        // Posts a form; the answer gives each field back as a list, because a form field may
        // repeat.
        Map<String, Object> echoed = data(post("/payment/callback", form));
        assertEquals(List.of("TEST_1"), echoed.get("ORDERID"));
        assertEquals(List.of("TXN_SUCCESS"), echoed.get("STATUS"));
    }
}

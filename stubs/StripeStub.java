// Stand-in for Stripe's API, which can't be had here: not Stripe's code, only the one call that
// UserPlanService makes. POST /v1/payment_intents answers a new, unpaid payment intent with the
// amount and currency it was sent. Start: java stubs/StripeStub.java [port], default 12111.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StripeStub {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 12111;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/payment_intents", StripeStub::createPaymentIntent);
        server.start();
        System.out.println("Stripe stand-in on http://localhost:" + port);
    }

    /**
     * Unlike Stripe, which answers 401 without an API key, this stub never reads the Authorization
     * header, and a GET gets 405 where Stripe lists payment intents.
     */
    private static void createPaymentIntent(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"error\":{\"message\":\"only POST\"}}");
            return;
        }
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        if (!form.containsKey("amount") || !form.containsKey("currency")) {
            answer(exchange, 400, "{\"error\":{\"type\":\"invalid_request_error\","
                    + "\"message\":\"Missing required param: amount or currency.\"}}");
            return;
        }
        String id = "pi_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        // Any currency is accepted once non-letters are dropped, whereas Stripe rejects
        // unsupported codes.
        answer(exchange, 200, "{\"id\":\"" + id + "\",\"object\":\"payment_intent\","
                + "\"amount\":" + Long.parseLong(form.get("amount")) + ","
                + "\"currency\":\"" + form.get("currency").toLowerCase().replaceAll("[^a-z]", "") + "\","
                + "\"status\":\"requires_payment_method\","
                + "\"client_secret\":\"" + id + "_secret_" + UUID.randomUUID().toString().replace("-", "") + "\"}");
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

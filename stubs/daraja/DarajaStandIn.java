/*
 * Stand-in for the M-Pesa (Daraja) API, which can't be reached here: a small HTTP server on
 * 127.0.0.1 for the app's two calls. It issues an access token for a Basic key:secret, and takes
 * an STK push made with one of its tokens, checking the amount and the phone number. It answers
 * that a push was accepted for processing, never that anything was paid.
 */
package daraja;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DarajaStandIn {

    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** The push requests it took, in order. */
    public final List<JsonObject> pushes = new CopyOnWriteArrayList<>();

    public DarajaStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth/v1/generate", this::token);
        server.createContext("/mpesa/stkpush/v1/processrequest", this::push);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        DarajaStandIn standIn = new DarajaStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("mpesa_base_url=" + standIn.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String[] keySecret = authorization.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2)
                : new String[0];
        // Any non-empty key and secret get a token here, where Daraja accepts only the consumer
        // key and secret of a registered app.
        if (keySecret.length != 2 || keySecret[0].isEmpty() || keySecret[1].isEmpty()) {
            refuse(exchange, 400, "Invalid Authentication passed");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        // Tokens are kept as long as the server runs, so unlike Daraja's they never expire after
        // the stated 3599 seconds.
        tokens.add(token);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token);
        body.addProperty("expires_in", "3599");
        answer(exchange, 200, body);
    }

    private void push(HttpExchange exchange) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
            refuse(exchange, 401, "Invalid Access Token");
            return;
        }
        JsonObject request = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String amount = request.has("Amount") ? request.get("Amount").getAsString() : "";
        String phone = request.has("PhoneNumber") ? request.get("PhoneNumber").getAsString() : "";
        if (!amount.matches("[1-9][0-9]*") || !phone.matches("254[0-9]{9}")) {
            refuse(exchange, 400, "Bad Request - Invalid Amount or PhoneNumber");
            return;
        }
        pushes.add(request);
        JsonObject body = new JsonObject();
        body.addProperty("CheckoutRequestID", UUID.randomUUID().toString());
        body.addProperty("ResponseCode", "0");
        body.addProperty("ResponseDescription", "Success. Request accepted for processing");
        answer(exchange, 200, body);
    }

    private void refuse(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("errorMessage", message);
        answer(exchange, code, body);
    }

    private void answer(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

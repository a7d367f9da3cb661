/*
 * Stands in for the app's backend (the server behind network/RestAPI.kt), which is not available.
 * Shared helpers: JSON, error bodies, money and time formats as the app reads them.
 */
package com.dradalix.android.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

final class Wire {
    /** Nulls are written: the app's models expect every key, null or not. */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Order, pay log, refund and history times: local wall clock, no offset. */
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static final BigDecimal TOLERANCE = new BigDecimal("0.005");

    private Wire() {
    }

    /** A failed call: status plus the JSON body the app parses. */
    static final class ApiError extends RuntimeException {
        final int status;
        final JsonObject body;

        ApiError(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** Business API error body: message plus errors.field[0]; the app shows it only if Persian. */
    static ApiError error(int status, String field, String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        JsonObject errors = new JsonObject();
        errors.add(field, list);
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.add("errors", errors);
        return new ApiError(status, body);
    }

    /** B2B error body: top-level code and message, repeated under error. */
    static ApiError b2bError(int status, String code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("error", inner);
        return new ApiError(status, body);
    }

    static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(LOCAL);
    }

    static LocalDateTime parseLocal(String value, String field) {
        try {
            return LocalDateTime.parse(value, LOCAL);
        } catch (RuntimeException e) {
            throw error(422, field, "قالب تاریخ نادرست است.");
        }
    }

    /** A string value, or null when the key is absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    static JsonElement orNull(String value) {
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    /** Canonical lowercase UUID, or a 422 naming the field. */
    static String uuid(String value, String field) {
        try {
            return UUID.fromString(value).toString();
        } catch (RuntimeException e) {
            throw error(422, field, "شناسه نادرست است.");
        }
    }

    /** Amounts arrive as strings such as "8600000.00", "10" or "1.2E7". */
    static BigDecimal money(String value, String field) {
        try {
            return new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            throw error(422, field, "مبلغ نادرست است.");
        }
    }

    static BigDecimal round2(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    static String fmt(BigDecimal value) {
        return round2(value).toPlainString();
    }

    static String randomDigits(java.security.SecureRandom random, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }
}

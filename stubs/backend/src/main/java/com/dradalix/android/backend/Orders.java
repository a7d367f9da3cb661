/*
 * Stands in for the app's backend (the server behind network/RestAPI.kt), which is not available.
 * Orders built from what the app posts: rows, deals, histories, pay logs, refunds, totals, the
 * recent list, the paged history and the Z-report. Callers hold the server lock.
 */
package com.dradalix.android.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.dradalix.android.backend.Wire.error;
import static com.dradalix.android.backend.Wire.fmt;
import static com.dradalix.android.backend.Wire.money;
import static com.dradalix.android.backend.Wire.str;

final class Orders {
    static final int PER_PAGE = 20;

    /** One order: its wire JSON plus what the server keeps beside it. */
    private static final class Ord {
        final JsonObject o;
        String tableId;
        final Set<String> requestIds = new HashSet<>();

        Ord(JsonObject o) {
            this.o = o;
        }

        JsonArray rows() {
            JsonArray histories = o.getAsJsonArray("order_histories");
            return histories.isEmpty() ? new JsonArray()
                    : histories.get(histories.size() - 1).getAsJsonObject().getAsJsonArray("order_rows");
        }

        String status() {
            return o.get("status").getAsString();
        }

        boolean deleted() {
            return !o.get("deleted_at").isJsonNull();
        }
    }

    private final Seed seed;
    private final Map<String, Ord> orders = new LinkedHashMap<>();
    private final Map<String, Integer> dailyCounters = new HashMap<>();

    Orders(Seed seed) {
        this.seed = seed;
    }

    // ---- money, as the app computes it (Order.kt, OrderRow.kt, OrderRowIngredient.kt) ----

    private static BigDecimal rowTotal(JsonObject row) {
        String sizeId = str(row, "category_size_id");
        BigDecimal unit = money(row.get("price").getAsString(), "price");
        JsonElement ingredients = row.get("ingredients");
        if (ingredients != null && ingredients.isJsonArray()) {
            for (JsonElement e : ingredients.getAsJsonArray()) {
                JsonObject ing = e.getAsJsonObject();
                int added = Wire.integer(ing, "count", 0) - (Wire.integer(ing, "is_default", 0) == 1 ? 1 : 0);
                if (added <= 0) continue;
                String price = "0";
                JsonObject match = sizeId == null ? null : Seed.byId(ing.getAsJsonArray("prices"), "size_id", sizeId);
                if (match != null) price = match.get("price").getAsString();
                unit = unit.add(money(price, "price").multiply(BigDecimal.valueOf(added)));
            }
        }
        return unit.multiply(BigDecimal.valueOf(row.get("count").getAsInt()));
    }

    /** Plain rows count each; a deal group counts once, by its first row. */
    static BigDecimal subtotal(JsonArray rows) {
        BigDecimal sum = BigDecimal.ZERO;
        Set<String> groups = new HashSet<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            String group = str(row, "group_id");
            if (group == null || groups.add(group)) sum = sum.add(rowTotal(row));
        }
        return Wire.round2(sum);
    }

    private static BigDecimal discount(JsonObject o, BigDecimal subtotal) {
        BigDecimal d = money(o.get("discount").getAsString(), "discount");
        return Wire.round2("value".equals(str(o, "discount_type")) ? d : subtotal.multiply(d).divide(BigDecimal.valueOf(100)));
    }

    static BigDecimal total(JsonObject o, JsonArray rows) {
        BigDecimal subtotal = subtotal(rows);
        BigDecimal service = Wire.round2(subtotal.multiply(BigDecimal.valueOf(o.get("service_charge").getAsInt())).divide(BigDecimal.valueOf(100)));
        BigDecimal delivery = o.get("delivery_charge").isJsonNull() ? BigDecimal.ZERO : o.get("delivery_charge").getAsBigDecimal();
        return Wire.round2(subtotal.subtract(discount(o, subtotal)).add(delivery).add(service));
    }

    private static BigDecimal sum(JsonArray logs) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonElement e : logs) s = s.add(money(e.getAsJsonObject().get("amount").getAsString(), "amount"));
        return s;
    }

    private BigDecimal total(Ord ord) {
        return total(ord.o, ord.rows());
    }

    // ---- lookups ----

    private static JsonObject wire(Ord ord) {
        JsonObject out = ord.o.deepCopy();
        // Mirrors the last history's rows, so the app's orderRows is filled even without its hook.
        out.add("orderRows", ord.rows().deepCopy());
        return out;
    }

    private Ord find(String id) {
        Ord ord = orders.get(Wire.uuid(id, "id"));
        if (ord == null || ord.deleted()) throw error(404, "id", "سفارش پیدا نشد.");
        return ord;
    }

    private static void requireCreated(Ord ord, int status) {
        if (!"created".equals(ord.status())) throw error(status, "status", "این سفارش دیگر قابل تغییر نیست.");
    }

    private static void touch(Ord ord) {
        ord.o.addProperty("updated_at", Wire.now());
        ord.o.addProperty("sync_action", "edit");
    }

    private void checkOrderType(int type) {
        String flag = type == 0 ? "is_eat_in_active" : type == 1 ? "is_take_out_active" : type == 2 ? "is_delivery_active" : null;
        if (flag == null || seed.branch.get(flag).getAsInt() != 1) throw error(422, "order_type", "این نوع سفارش در شعبه فعال نیست.");
    }

    private JsonObject table(String id) {
        JsonObject t = seed.table(id);
        if (t == null) throw error(422, "table_id", "میز پیدا نشد.");
        return t;
    }

    private JsonObject postCode(String code) {
        JsonObject p = seed.postCode(code);
        if (p == null) throw error(422, "delivery_postal_code", "کد پستی پیدا نشد.");
        return p;
    }

    Set<String> busyTables() {
        Set<String> busy = new HashSet<>();
        for (Ord ord : orders.values()) {
            String s = ord.status();
            if (ord.tableId != null && !ord.deleted() && ord.o.get("is_order_active").getAsInt() == 1
                    && (s.equals("created") || s.equals("paid"))) busy.add(ord.tableId);
        }
        return busy;
    }

    // ---- endpoints ----

    /** POST v3/order: the client id makes it idempotent. */
    JsonObject create(JsonObject user, JsonObject body) {
        String id = str(body, "id") == null ? UUID.randomUUID().toString() : Wire.uuid(str(body, "id"), "id");
        Ord existing = orders.get(id);
        if (existing != null) return wire(existing);
        if (!body.has("order_type") || body.get("order_type").isJsonNull()) throw error(422, "order_type", "نوع سفارش لازم است.");
        int type = body.get("order_type").getAsInt();
        checkOrderType(type);
        if (str(body, "customer_id") != null || str(body, "customer_address_id") != null) {
            throw error(422, "customer_id", "مشتری پیدا نشد.");
        }
        String tableId = str(body, "table_id") == null ? null : table(str(body, "table_id")).get("id").getAsString();
        String postal = str(body, "delivery_postal_code");
        JsonObject postCode = postal == null ? null : postCode(postal);
        if (type == 2 && postCode == null && !seed.branch.getAsJsonArray("post_codes").isEmpty()) {
            throw error(422, "delivery_postal_code", "کد پستی لازم است.");
        }
        String now = Wire.now();
        String source = str(body, "source") == null ? Wire.str(user, "role") : str(body, "source");
        String day = seed.branchId + "|" + LocalDate.now();
        int count = dailyCounters.merge(day, 1, Integer::sum);

        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("daily_count", String.valueOf(count));
        o.add("description", Wire.orNull(str(body, "description")));
        o.addProperty("order_type", String.valueOf(type));
        o.add("table_number", tableId == null ? JsonNull.INSTANCE : seed.table(tableId).get("table_number"));
        o.add("customer_id", JsonNull.INSTANCE);
        o.add("customer_address_id", JsonNull.INSTANCE);
        o.add("customer_info", JsonNull.INSTANCE);
        o.add("vat_percent", seed.branch.get("vat"));
        o.addProperty("discount", "0.00");
        o.add("discount_type", JsonNull.INSTANCE);
        o.add("discount_reason", JsonNull.INSTANCE);
        o.addProperty("service_charge", type == 0 ? seed.branch.get("service_charge").getAsInt() : 0);
        o.addProperty("source", source);
        o.addProperty("delivery_date", str(body, "delivery_date") == null || str(body, "delivery_date").isBlank() ? now : str(body, "delivery_date"));
        o.add("delivery_charge", type == 2 && postCode != null ? postCode.get("delivery_charge") : JsonNull.INSTANCE);
        o.add("delivery_postal_code", Wire.orNull(postal));
        o.addProperty("status", "created");
        o.addProperty("is_pre_order", Wire.integer(body, "is_pre_order", 0));
        o.addProperty("is_seen", "counter".equals(source) ? 1 : 0);
        o.addProperty("is_order_active", 1);
        o.addProperty("created_at", now);
        o.addProperty("updated_at", now);
        o.add("order_histories", new JsonArray());
        o.addProperty("sync_action", "new");
        o.add("deleted_at", JsonNull.INSTANCE);
        o.add("payments", new JsonArray());
        o.add("refunds", new JsonArray());
        o.add("synced_at", JsonNull.INSTANCE);
        Ord ord = new Ord(o);
        ord.tableId = tableId;
        orders.put(id, ord);
        return wire(ord);
    }

    JsonObject get(String id) {
        return wire(find(id));
    }

    /** Appends a history entry holding the full row list after a change. */
    private static void addHistory(Ord ord, JsonArray rows, JsonObject user) {
        JsonObject h = new JsonObject();
        h.add("order_rows", rows);
        h.addProperty("created_at", Wire.now());
        h.add("creator_id", user.get("id"));
        h.addProperty("creator_name", Seed.displayName(user));
        ord.o.getAsJsonArray("order_histories").add(h);
        touch(ord);
    }

    /** POST v3/order/{id}/item: count is a delta on the row with that id; request_id is applied once. */
    JsonObject row(JsonObject user, String orderId, JsonObject body) {
        Ord ord = find(orderId);
        String requestId = str(body, "request_id");
        if (requestId != null && ord.requestIds.contains(requestId.toLowerCase())) return wire(ord);
        requireCreated(ord, 409);
        if (str(body, "id") == null || !body.has("count")) throw error(422, "id", "ردیف سفارش نامعتبر است.");
        String rowId = Wire.uuid(str(body, "id"), "id");
        JsonArray rows = ord.rows().deepCopy();
        int index = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rowId.equalsIgnoreCase(str(rows.get(i).getAsJsonObject(), "id"))) index = i;
        }
        int old = index < 0 ? 0 : rows.get(index).getAsJsonObject().get("count").getAsInt();
        int count = old + body.get("count").getAsInt();
        if (index < 0 && count <= 0) throw error(422, "count", "تعداد نادرست است.");
        if (count <= 0) {
            rows.remove(index);
        } else {
            if (str(body, "item_name") == null || str(body, "price") == null) throw error(422, "price", "ردیف سفارش نامعتبر است.");
            money(str(body, "price"), "price");
            JsonObject row = new JsonObject();
            row.addProperty("id", rowId);
            row.addProperty("count", count);
            for (String key : new String[]{"comment", "price", "item_name", "size_id", "size_name", "category_size_id"}) {
                row.add(key, Wire.orNull(str(body, key)));
            }
            row.add("ingredients", body.has("ingredients") && body.get("ingredients").isJsonArray() ? body.get("ingredients") : new JsonArray());
            row.addProperty("group_id", str(body, "group_id") == null ? UUID.randomUUID().toString() : str(body, "group_id"));
            row.add("group", Wire.orNull(str(body, "group")));
            row.add("deal_id", Wire.orNull(str(body, "deal_id")));
            row.add("deal_details", body.has("deal_details") ? body.get("deal_details") : JsonNull.INSTANCE);
            row.add("deal_item_group_id", index < 0 ? JsonNull.INSTANCE : rows.get(index).getAsJsonObject().get("deal_item_group_id"));
            if (index < 0) rows.add(row);
            else rows.set(index, row);
        }
        addHistory(ord, rows, user);
        if (requestId != null) ord.requestIds.add(requestId.toLowerCase());
        return wire(ord);
    }

    /** POST v3/order/{id}/item/deal: count 1 puts the group (one row per chosen size), -1 removes it. */
    JsonObject deal(JsonObject user, String orderId, JsonObject body) {
        Ord ord = find(orderId);
        requireCreated(ord, 409);
        String groupId = str(body, "group_id") == null ? null : Wire.uuid(str(body, "group_id"), "group_id");
        int count = Wire.integer(body, "count", 0);
        if (groupId == null || (count != 1 && count != -1)) throw error(422, "group_id", "پیشنهاد نامعتبر است.");
        JsonArray rows = new JsonArray();
        int at = -1;
        for (JsonElement e : ord.rows()) {
            if (groupId.equalsIgnoreCase(str(e.getAsJsonObject(), "group_id"))) {
                if (at < 0) at = rows.size();
            } else {
                rows.add(e.deepCopy());
            }
        }
        if (count == 1) {
            JsonObject deal = seed.deal(str(body, "deal_id"));
            if (deal == null || deal.get("is_active").getAsInt() != 1) throw error(422, "deal_id", "پیشنهاد پیدا نشد.");
            String price = fmt(money(Seed.priceFor(deal, ord.o.get("order_type").getAsInt()), "price"));
            JsonArray added = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("item_sizes")) {
                JsonObject choice = e.getAsJsonObject();
                JsonObject pair = seed.findSize(str(choice, "size_id"));
                if (pair == null) throw error(422, "item_sizes", "اندازه پیدا نشد.");
                JsonObject size = pair.getAsJsonObject("size");
                JsonObject row = new JsonObject();
                row.addProperty("id", UUID.randomUUID().toString());
                row.addProperty("count", 1);
                row.add("comment", Wire.orNull(str(body, "comment")));
                row.addProperty("price", price);
                row.add("item_name", pair.getAsJsonObject("item").get("name"));
                row.add("size_id", size.get("id"));
                row.add("size_name", size.get("name"));
                row.add("category_size_id", size.get("category_size_id"));
                row.add("ingredients", new JsonArray());
                row.addProperty("group_id", groupId);
                row.add("group", Wire.orNull(str(body, "group")));
                row.add("deal_id", deal.get("id"));
                row.add("deal_details", body.get("deal_details"));
                row.add("deal_item_group_id", choice.get("deal_item_group_id"));
                added.add(row);
            }
            if (at < 0) at = rows.size();
            JsonArray merged = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                if (i == at) merged.addAll(added);
                merged.add(rows.get(i));
            }
            if (at == rows.size()) merged.addAll(added);
            rows = merged;
        } else if (at < 0) {
            return wire(ord);
        }
        addHistory(ord, rows, user);
        return wire(ord);
    }

    /** PUT v3/order/{id}: only the keys sent are applied; discount, its type and reason go together. */
    JsonObject update(String orderId, JsonObject body) {
        Ord ord = find(orderId);
        JsonObject o = ord.o;
        String status = str(body, "status");
        if (status != null && !status.equals("canceled")) throw error(422, "status", "وضعیت نادرست است.");
        if (status != null) {
            if (!ord.status().equals("canceled")) {
                BigDecimal net = sum(o.getAsJsonArray("payments")).subtract(sum(o.getAsJsonArray("refunds")));
                if (net.signum() > 0) o.getAsJsonArray("refunds").add(refundLog(net, "Canceled"));
                o.addProperty("status", "canceled");
            }
            touch(ord);
            return wire(ord);
        }
        requireCreated(ord, 409);
        if (str(body, "customer_id") != null) throw error(422, "customer_id", "مشتری پیدا نشد.");
        int type = str(body, "order_type") == null ? o.get("order_type").getAsInt() : Integer.parseInt(str(body, "order_type"));
        if (type != o.get("order_type").getAsInt()) {
            checkOrderType(type);
            o.addProperty("order_type", String.valueOf(type));
            o.addProperty("service_charge", type == 0 ? seed.branch.get("service_charge").getAsInt() : 0);
            if (type != 0) {
                ord.tableId = null;
                o.add("table_number", JsonNull.INSTANCE);
            }
            if (type != 2) {
                o.add("delivery_charge", JsonNull.INSTANCE);
                o.add("delivery_postal_code", JsonNull.INSTANCE);
            }
        }
        if (str(body, "table_id") != null) {
            JsonObject t = table(str(body, "table_id"));
            ord.tableId = t.get("id").getAsString();
            o.add("table_number", t.get("table_number"));
        }
        if (body.has("description")) o.add("description", Wire.orNull(str(body, "description")));
        if (str(body, "delivery_date") != null) o.addProperty("delivery_date", str(body, "delivery_date"));
        if (str(body, "delivery_postal_code") != null) {
            JsonObject p = postCode(str(body, "delivery_postal_code"));
            o.addProperty("delivery_postal_code", str(body, "delivery_postal_code"));
            if (type == 2) o.add("delivery_charge", p.get("delivery_charge"));
        }
        if (str(body, "discount") != null) {
            BigDecimal d = money(str(body, "discount"), "discount");
            JsonObject probe = o.deepCopy();
            probe.addProperty("discount", d.toPlainString());
            probe.add("discount_type", Wire.orNull(str(body, "discount_type")));
            if (d.signum() < 0 || total(probe, ord.rows()).signum() < 0) {
                throw error(422, "discount", "تخفیف از جمع سفارش بیشتر است.");
            }
            o.addProperty("discount", fmt(d));
            o.add("discount_type", Wire.orNull(str(body, "discount_type")));
            o.add("discount_reason", Wire.orNull(str(body, "discount_reason")));
        }
        touch(ord);
        return wire(ord);
    }

    private static JsonObject refundLog(BigDecimal amount, String description) {
        JsonObject r = new JsonObject();
        r.addProperty("id", UUID.randomUUID().toString());
        r.addProperty("amount", fmt(amount));
        r.addProperty("description", description);
        r.addProperty("created_at", Wire.now());
        return r;
    }

    private JsonObject payLog(Ord ord, String id) {
        JsonObject p = Seed.byId(ord.o.getAsJsonArray("payments"), "id", Wire.uuid(id, "paylog_id"));
        if (p == null) throw error(404, "paylog_id", "پرداخت پیدا نشد.");
        return p;
    }

    /** Checks one cash or card payment against the balance left, other payments than {@code except} counted. */
    private void checkPayment(Ord ord, JsonObject method, BigDecimal amount, BigDecimal received, JsonObject except) {
        String type = method.get("type").getAsString();
        if (!type.equals("1") && !type.equals("2")) throw error(422, "pay_method_id", "این روش پرداخت پشتیبانی نمی‌شود.");
        int orderType = ord.o.get("order_type").getAsInt();
        String flag = orderType == 0 ? "is_table" : orderType == 1 ? "is_collect" : "is_delivery";
        if (method.get("is_active").getAsInt() != 1 || method.get(flag).getAsInt() != 1) {
            throw error(422, "pay_method_id", "این روش پرداخت برای این سفارش فعال نیست.");
        }
        if (amount.signum() <= 0) throw error(422, "amount", "مبلغ باید بیشتر از صفر باشد.");
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement e : ord.o.getAsJsonArray("payments")) {
            if (e != except) paid = paid.add(money(e.getAsJsonObject().get("amount").getAsString(), "amount"));
        }
        if (paid.add(amount).compareTo(total(ord).add(Wire.TOLERANCE)) > 0) throw error(422, "amount", "مبلغ از مانده سفارش بیشتر است.");
        if (type.equals("1") && received.compareTo(amount) < 0) throw error(422, "received_amount", "مبلغ دریافتی کمتر از مبلغ است.");
        if (type.equals("2") && received.compareTo(amount) != 0) throw error(422, "received_amount", "مبلغ کارت باید برابر مبلغ باشد.");
    }

    /** POST v3/order/{id}/paylog: the client id makes it idempotent; the same id with other content is 409. */
    JsonObject payCreate(String orderId, JsonObject body) {
        Ord ord = find(orderId);
        String id = str(body, "id") == null ? UUID.randomUUID().toString() : Wire.uuid(str(body, "id"), "id");
        BigDecimal amount = money(String.valueOf(str(body, "amount")), "amount");
        BigDecimal received = money(String.valueOf(str(body, "received_amount")), "received_amount");
        String methodId = str(body, "pay_method_id") == null ? null : Wire.uuid(str(body, "pay_method_id"), "pay_method_id");
        JsonObject existing = Seed.byId(ord.o.getAsJsonArray("payments"), "id", id);
        if (existing != null) {
            boolean same = existing.getAsJsonObject("pay_method").get("id").getAsString().equals(methodId)
                    && money(existing.get("amount").getAsString(), "amount").compareTo(amount) == 0
                    && money(existing.get("received_amount").getAsString(), "received_amount").compareTo(received) == 0;
            if (!same) throw error(409, "id", "این پرداخت با مقادیر دیگری ثبت شده است.");
            return wire(ord);
        }
        requireCreated(ord, 422);
        JsonObject method = seed.payMethod(methodId);
        if (method == null) throw error(422, "pay_method_id", "روش پرداخت پیدا نشد.");
        checkPayment(ord, method, amount, received, null);
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("amount", fmt(amount));
        p.addProperty("received_amount", fmt(received));
        p.add("pay_method", method.deepCopy());
        p.addProperty("created_at", Wire.now());
        p.add("invoice_id", JsonNull.INSTANCE);
        p.addProperty("invoice_status", "1");
        p.add("user_phone", Wire.orNull(str(body, "user_phone")));
        ord.o.getAsJsonArray("payments").add(p);
        touch(ord);
        return wire(ord);
    }

    JsonObject payUpdate(String orderId, String payLogId, JsonObject body) {
        Ord ord = find(orderId);
        JsonObject p = payLog(ord, payLogId);
        requireCreated(ord, 422);
        BigDecimal amount = money(String.valueOf(str(body, "amount")), "amount");
        BigDecimal received = money(String.valueOf(str(body, "received_amount")), "received_amount");
        checkPayment(ord, p.getAsJsonObject("pay_method"), amount, received, p);
        p.addProperty("amount", fmt(amount));
        p.addProperty("received_amount", fmt(received));
        touch(ord);
        return wire(ord);
    }

    JsonObject payDelete(String orderId, String payLogId) {
        Ord ord = find(orderId);
        JsonObject p = payLog(ord, payLogId);
        requireCreated(ord, 422);
        ord.o.getAsJsonArray("payments").remove(p);
        touch(ord);
        return wire(ord);
    }

    /** GET v3/order/{id}/done: rows present and the total fully paid; repeating it on a paid order is a no-op. */
    JsonObject done(String orderId) {
        Ord ord = find(orderId);
        if (ord.status().equals("paid")) return wire(ord);
        requireCreated(ord, 422);
        if (ord.rows().isEmpty()) throw error(422, "order", "سفارش خالی است.");
        if (total(ord).subtract(sum(ord.o.getAsJsonArray("payments"))).abs().compareTo(Wire.TOLERANCE) >= 0) {
            throw error(422, "amount", "مبلغ سفارش به طور کامل پرداخت نشده است.");
        }
        ord.o.addProperty("status", "paid");
        touch(ord);
        return wire(ord);
    }

    JsonObject refund(String orderId, String payLogId, JsonObject body) {
        Ord ord = find(orderId);
        JsonObject p = payLog(ord, payLogId);
        if (!ord.status().equals("paid") && !ord.status().equals("refund")) throw error(422, "status", "این سفارش قابل مرجوع نیست.");
        if (!"1".equals(str(p, "invoice_status"))) throw error(422, "paylog_id", "این پرداخت قابل مرجوع نیست.");
        String description = str(body, "description");
        ord.o.getAsJsonArray("refunds").add(refundLog(money(p.get("amount").getAsString(), "amount"), description == null ? "" : description));
        p.addProperty("invoice_status", "3");
        ord.o.addProperty("status", "refund");
        touch(ord);
        return wire(ord);
    }

    /** DELETE v3/order/{id}: soft delete of an order with no money on it; afterwards it is 404. */
    JsonObject delete(String orderId) {
        Ord ord = find(orderId);
        if (!ord.o.getAsJsonArray("payments").isEmpty() || !ord.o.getAsJsonArray("refunds").isEmpty()
                || ord.status().equals("paid") || ord.status().equals("refund")) {
            throw error(409, "order", "سفارش پرداخت‌شده حذف نمی‌شود.");
        }
        String now = Wire.now();
        ord.o.addProperty("deleted_at", now);
        ord.o.addProperty("updated_at", now);
        ord.o.addProperty("sync_action", "delete");
        return wire(ord);
    }

    /** seen, recent and archive: one flag each. */
    JsonObject flag(String orderId, String key, int value) {
        Ord ord = find(orderId);
        ord.o.addProperty(key, value);
        touch(ord);
        return wire(ord);
    }

    /** GET v3/order/recent: active, not deleted, changed in the last 24 hours. */
    JsonArray recent() {
        LocalDateTime since = LocalDateTime.now().minusHours(24);
        JsonArray out = new JsonArray();
        for (Ord ord : orders.values()) {
            if (ord.deleted() || ord.o.get("is_order_active").getAsInt() != 1) continue;
            if (Wire.parseLocal(ord.o.get("updated_at").getAsString(), "updated_at").isBefore(since)) continue;
            out.add(wire(ord));
        }
        return out;
    }

    /** GET v3/order/history: orders created on that local date, newest first, 20 a page. */
    JsonObject history(Map<String, String> q) {
        LocalDate date;
        int page;
        try {
            date = LocalDate.parse(q.get("date"));
            page = Integer.parseInt(q.get("page"));
        } catch (RuntimeException e) {
            throw error(422, "date", "تاریخ یا صفحه نادرست است.");
        }
        if (page < 1) throw error(422, "page", "شماره صفحه نادرست است.");
        String status = q.get("status");
        String type = q.get("order_type");
        String mobile = q.get("mobile");
        List<Ord> match = new ArrayList<>();
        for (Ord ord : orders.values()) {
            if (ord.deleted()) continue;
            if (!Wire.parseLocal(ord.o.get("created_at").getAsString(), "created_at").toLocalDate().equals(date)) continue;
            if (status != null && !status.equals(ord.status())) continue;
            if (type != null && !type.equals(ord.o.get("order_type").getAsString())) continue;
            if (mobile != null) {
                JsonElement info = ord.o.get("customer_info");
                if (info.isJsonNull() || !mobile.equals(str(info.getAsJsonObject(), "mobile"))) continue;
            }
            match.add(0, ord);
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(match.size(), page * PER_PAGE); i++) data.add(wire(match.get(i)));
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", page);
        meta.addProperty("last_page", Math.max(1, (match.size() + PER_PAGE - 1) / PER_PAGE));
        meta.addProperty("total", match.size());
        meta.addProperty("per_page", PER_PAGE);
        meta.addProperty("date", date.toString());
        meta.addProperty("time_zone", ZoneId.systemDefault().getId());
        JsonObject out = new JsonObject();
        out.addProperty("message", "OK");
        out.add("data", data);
        out.add("meta", meta);
        return out;
    }

    /** GET v2/reports/zreading over orders created in [from, to]. */
    JsonObject report(Map<String, String> q) {
        if (q.get("from") == null || q.get("to") == null) throw error(422, "from", "بازه زمانی لازم است.");
        LocalDateTime from = Wire.parseLocal(q.get("from"), "from");
        LocalDateTime to = Wire.parseLocal(q.get("to"), "to");
        String type = q.get("order_type");
        String method = q.get("pay_method_id");
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, BigDecimal> totals = new HashMap<>();
        for (String s : new String[]{"all", "created", "paid", "refund", "canceled"}) {
            counts.put(s, 0);
            totals.put(s, BigDecimal.ZERO);
        }
        BigDecimal paidAmount = BigDecimal.ZERO, refundAmount = BigDecimal.ZERO;
        Set<String> paidWithMethod = new LinkedHashSet<>();
        for (Ord ord : orders.values()) {
            LocalDateTime created = Wire.parseLocal(ord.o.get("created_at").getAsString(), "created_at");
            if (ord.deleted() || created.isBefore(from) || created.isAfter(to)) continue;
            if (type != null && !type.equals(ord.o.get("order_type").getAsString())) continue;
            String s = ord.status();
            BigDecimal total = total(ord);
            for (String k : new String[]{"all", s}) {
                counts.merge(k, 1, Integer::sum);
                totals.merge(k, total, BigDecimal::add);
            }
            if (s.equals("paid")) {
                for (JsonElement e : ord.o.getAsJsonArray("payments")) {
                    JsonObject p = e.getAsJsonObject();
                    if (method != null && !method.equalsIgnoreCase(p.getAsJsonObject("pay_method").get("id").getAsString())) continue;
                    paidAmount = paidAmount.add(money(p.get("amount").getAsString(), "amount"));
                    paidWithMethod.add(ord.o.get("id").getAsString());
                }
            }
            refundAmount = refundAmount.add(sum(ord.o.getAsJsonArray("refunds")));
        }
        JsonObject r = new JsonObject();
        r.addProperty("count_all_orders", counts.get("all"));
        r.addProperty("count_created_orders", counts.get("created"));
        r.addProperty("count_paid_orders", method == null ? counts.get("paid") : paidWithMethod.size());
        r.addProperty("count_refund_orders", counts.get("refund"));
        r.addProperty("count_canceled_orders", counts.get("canceled"));
        r.addProperty("total_orders_amount", fmt(totals.get("all")));
        r.addProperty("total_created_amount", fmt(totals.get("created")));
        r.addProperty("total_paid_amount", fmt(paidAmount));
        r.addProperty("total_refund_amount", fmt(refundAmount));
        r.addProperty("total_canceled_amount", fmt(totals.get("canceled")));
        return r;
    }
}

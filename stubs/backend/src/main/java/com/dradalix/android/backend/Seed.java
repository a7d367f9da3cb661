/*
 * Stands in for the app's backend (the server behind network/RestAPI.kt), which is not available.
 * The fixed data from seed.json (branch, tables, pay methods, post codes, menu, staff, B2B
 * identities, app releases) and the wire shapes built from it.
 */
package com.dradalix.android.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Set;

final class Seed {
    final JsonObject root;
    final JsonObject branch;
    final String branchId;
    /** Menu changes only with the seed, so a cursor at or after this instant gets an empty delta. */
    final Instant menuLoadedAt = Instant.now().truncatedTo(ChronoUnit.SECONDS);

    Seed() {
        try (Reader r = new InputStreamReader(Seed.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        branch = root.getAsJsonObject("branch");
        branchId = branch.get("id").getAsString();
    }

    JsonArray list(String key) {
        return root.getAsJsonArray(key);
    }

    JsonArray menu(String key) {
        return root.getAsJsonObject("menu").getAsJsonArray(key);
    }

    static JsonObject byId(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (value.equalsIgnoreCase(Wire.str(o, key))) return o;
        }
        return null;
    }

    JsonObject table(String id) {
        return byId(branch.getAsJsonArray("tables"), "id", id);
    }

    JsonObject payMethod(String id) {
        return byId(branch.getAsJsonArray("pay_methods"), "id", id);
    }

    JsonObject postCode(String code) {
        return byId(branch.getAsJsonArray("post_codes"), "post_code", code);
    }

    JsonObject user(String id) {
        return byId(list("users"), "id", id);
    }

    /** Phones are keyed without leading zeros: "09121234567" and "9121234567" are the same. */
    static String phoneKey(String countryCode, String mobile) {
        String digits = mobile == null ? "" : mobile.trim().replaceFirst("^0+", "");
        return (countryCode == null ? "" : countryCode.trim()) + "|" + digits;
    }

    JsonObject byPhone(String listKey, String countryCode, String mobile) {
        String key = phoneKey(countryCode, mobile);
        for (JsonElement e : list(listKey)) {
            JsonObject o = e.getAsJsonObject();
            if (key.equals(phoneKey(Wire.str(o, "country_code"), Wire.str(o, "mobile")))) return o;
        }
        return null;
    }

    /** The User shape the app parses: the seed row without its server-only keys. */
    static JsonObject userWire(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("pin_code");
        u.remove("is_active");
        return u;
    }

    /** full_name, else first and last name, else username or mobile. */
    static String displayName(JsonObject user) {
        String full = Wire.str(user, "full_name");
        if (full != null && !full.isBlank()) return full;
        String joined = ((Wire.str(user, "first_name") == null ? "" : Wire.str(user, "first_name")) + " "
                + (Wire.str(user, "last_name") == null ? "" : Wire.str(user, "last_name"))).trim();
        if (!joined.isEmpty()) return joined;
        return Wire.str(user, "username") != null ? Wire.str(user, "username") : String.valueOf(Wire.str(user, "mobile"));
    }

    /** Branch as GET v2/users/my-branch sends it; a table is busy while an active order holds it. */
    JsonObject branchWire(Set<String> busyTableIds) {
        JsonObject b = branch.deepCopy();
        JsonArray tables = b.getAsJsonArray("tables");
        for (JsonElement e : tables) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("status", busyTableIds.contains(t.get("id").getAsString()) ? 1 : 0);
        }
        b.addProperty("tables_count", tables.size());
        return b;
    }

    /** Price of a size for an order type ordinal: table, collect or delivery. */
    static String priceFor(JsonObject priced, int orderType) {
        return Wire.str(priced, orderType == 0 ? "table_price" : orderType == 1 ? "collect_price" : "delivery_price");
    }

    JsonObject itemWire(JsonObject item, String action) {
        JsonObject i = item.deepCopy();
        String[][] kinds = {{"eat_in_min_price", "is_table", "table_price"}, {"take_out_min_price", "is_collect", "collect_price"},
                {"delivery_min_price", "is_delivery", "delivery_price"}};
        for (String[] k : kinds) {
            BigDecimal min = null;
            for (JsonElement e : item.getAsJsonArray("sizes")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get(k[1]).getAsInt() != 1) continue;
                BigDecimal p = Wire.money(s.get(k[2]).getAsString(), k[2]);
                if (min == null || p.compareTo(min) < 0) min = p;
            }
            i.addProperty(k[0], Wire.fmt(min == null ? BigDecimal.ZERO : min));
        }
        i.addProperty("sync_action", action);
        return i;
    }

    /** Item size by size id, as {item, size}; null when no item has it. */
    JsonObject findSize(String sizeId) {
        for (JsonElement e : menu("items")) {
            JsonObject s = byId(e.getAsJsonObject().getAsJsonArray("sizes"), "id", sizeId);
            if (s != null) {
                JsonObject pair = new JsonObject();
                pair.add("item", e);
                pair.add("size", s);
                return pair;
            }
        }
        return null;
    }

    JsonObject deal(String id) {
        return byId(menu("deals"), "id", id);
    }

    /**
     * MenuResponse. A cursor at or after the seed's load instant means nothing changed: empty lists.
     * Otherwise (no cursor, or an older one) every entity goes out with sync_action "new".
     */
    JsonObject menuWire(String after) {
        boolean unchanged = false;
        if (after != null) {
            try {
                unchanged = !Instant.parse(after).isBefore(menuLoadedAt);
            } catch (RuntimeException ignored) {
                // An unreadable cursor gets the full menu.
            }
        }
        JsonObject m = new JsonObject();
        JsonArray items = new JsonArray(), categories = new JsonArray(), ingredients = new JsonArray(),
                ingredientCategories = new JsonArray(), deals = new JsonArray();
        if (!unchanged) {
            for (JsonElement e : menu("items")) items.add(itemWire(e.getAsJsonObject(), "new"));
            for (JsonElement e : menu("categories")) categories.add(categoryWire(e.getAsJsonObject()));
            for (JsonElement e : menu("ingredients")) ingredients.add(ingredientWire(e.getAsJsonObject()));
            for (JsonElement e : menu("ingredient_categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("sync_action", "new");
                ingredientCategories.add(c);
            }
            for (JsonElement e : menu("deals")) deals.add(dealWire(e.getAsJsonObject()));
        }
        m.add("items", items);
        m.add("categories", categories);
        m.add("ingredients", ingredients);
        m.add("ingredient_categories", ingredientCategories);
        m.add("deals", deals);
        m.addProperty("synced_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        return m;
    }

    private JsonObject categoryWire(JsonObject category) {
        JsonObject c = category.deepCopy();
        String id = c.get("id").getAsString();
        JsonArray sizeNames = new JsonArray();
        for (JsonElement s : category.getAsJsonArray("sizes")) sizeNames.add(s.getAsJsonObject().get("name"));
        JsonArray links = new JsonArray();
        for (JsonElement e : category.getAsJsonArray("ingredients")) {
            JsonObject link = new JsonObject();
            link.add("ingredient_id", e.getAsJsonObject().get("ingredient_id"));
            link.addProperty("category_id", id);
            link.add("category_name", category.get("name"));
            link.add("prices", e.getAsJsonObject().get("prices"));
            links.add(link);
        }
        c.remove("sizes");
        c.remove("ingredients");
        c.addProperty("has_items", byId(menu("items"), "category_id", id) != null ? 1 : 0);
        c.addProperty("has_ingredients", links.size() > 0 ? 1 : 0);
        c.add("category_ingredients", links);
        c.add("size_names", sizeNames);
        c.addProperty("sync_action", "new");
        return c;
    }

    private JsonObject ingredientWire(JsonObject ingredient) {
        JsonObject g = ingredient.deepCopy();
        String id = g.get("id").getAsString();
        JsonArray in = new JsonArray();
        for (JsonElement e : menu("categories")) {
            JsonObject link = byId(e.getAsJsonObject().getAsJsonArray("ingredients"), "ingredient_id", id);
            if (link == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ingredient_id", id);
            o.add("category_id", e.getAsJsonObject().get("id"));
            o.add("prices", link.get("prices"));
            in.add(o);
        }
        g.add("categories", in);
        g.addProperty("sync_action", "new");
        return g;
    }

    private JsonObject dealWire(JsonObject deal) {
        JsonObject d = deal.deepCopy();
        JsonArray groups = new JsonArray();
        for (JsonElement e : deal.getAsJsonArray("items")) {
            JsonObject group = e.getAsJsonObject();
            JsonArray sizes = new JsonArray();
            for (JsonElement s : group.getAsJsonArray("item_sizes")) {
                JsonObject pair = findSize(Wire.str(s.getAsJsonObject(), "size_id"));
                JsonObject out = new JsonObject();
                out.add("item", itemWire(pair.getAsJsonObject("item"), "new"));
                out.add("size", pair.get("size"));
                sizes.add(out);
            }
            JsonObject g = new JsonObject();
            g.add("group_id", group.get("group_id"));
            g.add("count", group.get("count"));
            g.add("item_sizes", sizes);
            groups.add(g);
        }
        d.add("items", groups);
        d.addProperty("sync_action", "new");
        return d;
    }
}

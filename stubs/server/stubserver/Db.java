/*
 * Part of the stand-in server (see StubServer): its records, in memory. Tables of JSON objects, seeded
 * from stubs/server/stub-data.json; what the app adds, edits or deletes changes them for later queries.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Db {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private int nextId = 1000;

    /** Reads stubs/server/stub-data.json from the project folder (the working folder of Maven's test run). */
    public static Db load() throws IOException {
        File file = new File(System.getProperty("user.dir"), "stubs/server/stub-data.json");
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        Db db = new Db();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            } else {
                rows.add(e.getValue().getAsJsonObject());
            }
            db.tables.put(e.getKey(), rows);
        }
        return db;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The single object of a table that holds one record (e.g. dictionaries), or an empty one. */
    public JsonObject one(String name) {
        List<JsonObject> rows = table(name);
        return rows.isEmpty() ? new JsonObject() : rows.get(0);
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        return table(name).stream().filter(test).collect(Collectors.toList());
    }

    public JsonObject find(String name, String field, String value) {
        for (JsonObject row : table(name)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a record, giving it a new id under idField when it has none. */
    public JsonObject insert(String name, String idField, JsonObject row) {
        if (str(row, idField) == null) {
            row.addProperty(idField, String.valueOf(nextId++));
        }
        table(name).add(row);
        return row;
    }

    public boolean remove(String name, String field, String value) {
        return table(name).removeIf(row -> value != null && value.equals(str(row, field)));
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Page pageNo (1-based) of pageSize rows. */
    public static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (pageSize <= 0 || from >= rows.size()) {
            return pageSize <= 0 ? rows : new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    public static List<JsonObject> sortBy(List<JsonObject> rows, String field, boolean descending) {
        Comparator<JsonObject> c = Comparator.comparing(r -> String.valueOf(str(r, field)));
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(descending ? c.reversed() : c);
        return sorted;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}

/*
 * The stub server's in-memory data: named tables of JSON rows, loaded from every *.json file of
 * a directory ({"table": [rows...], ...}). Part of the property-server stub (see StubServer).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private int nextId = 1000;

    static Store load(File dir) throws IOException {
        Store s = new Store();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no stub data in " + dir.getAbsolutePath());
        Arrays.sort(files);
        for (File f : files) {
            JsonObject o = StubServer.GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) s.table(e.getKey()).add(row.getAsJsonObject());
            }
        }
        return s;
    }

    /** The rows of a table (created empty when new); changes to the list change the data. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose field equals the value (compared as text). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) rows.add(row);
        }
        return rows;
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A new id, unique in this run. */
    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    /** Page pageIndex (from 1) of pageSize rows. */
    public static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        if (from >= rows.size() || pageSize <= 0) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }
}

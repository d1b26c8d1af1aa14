/*
 * Holds each entity's rows in a static map that load replaces wholesale from JSON; query returns
 * one entity's rows passing every filter, and genLongIds counts up from 1,000,000.
 */
package kd.bos.db;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform: the database, held in memory as the rows of each entity.
 */
public class DB {
    private static final Map<String, List<DynamicObject>> TABLES = new HashMap<>();
    private static long nextId = 1_000_000L;

    public static long[] genLongIds(String table, int count) {
        long[] ids = new long[count];
        Arrays.setAll(ids, i -> nextId++);
        return ids;
    }

    /**
     * Replaces the rows with those of a JSON file, {"entity": [row, ...], ...}; a nested object
     * becomes a nested entity.
     */
    @SuppressWarnings("unchecked")
    public static void load(String file) throws IOException {
        Map<String, List<Object>> data = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create().fromJson(Files.readString(Path.of(file)), Map.class);
        TABLES.clear();
        data.forEach((entity, rows) -> TABLES.put(entity, rows.stream().map(row -> (DynamicObject) toEntity(entity, row)).toList()));
    }

    private static Object toEntity(String name, Object value) {
        if (!(value instanceof Map<?, ?> map)) {
            return value;
        }
        DynamicObject entity = new DynamicObject(name);
        map.forEach((key, child) -> entity.set((String) key, toEntity((String) key, child)));
        return entity;
    }

    public static List<DynamicObject> query(String entityName, QFilter[] filters) {
        return TABLES.getOrDefault(entityName, List.of()).stream()
            .filter(row -> Arrays.stream(filters).allMatch(filter -> filter.test(row))).toList();
    }
}

/*
 * Converts a JSON envelope object with success, code and result into an ApiResponse and back. Each
 * field goes through its own adapter, fetched from the Moshi instance once in the constructor. The
 * result adapter comes from the first type argument, so each adapter instance serves one concrete
 * result type. Fields are read in whatever order they appear, and any that are absent stay null.
 */
package com.evderen.data.model.response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

/**
 * The adapter Moshi's code generator makes for ApiResponse (@JsonClass(generateAdapter = true)); with no
 * annotation processing in the build it is written here. Reads and writes success, code and result (as
 * the type argument); any other name is skipped with its value.
 */
public final class ApiResponseJsonAdapter<T> extends JsonAdapter<ApiResponse<T>> {
    /**
     * Options precomputes the names, so selectName returns index 0, 1 or 2 for them and -1 for any
     * other name; the switch cases below must follow this order.
     */
    private final JsonReader.Options options = JsonReader.Options.of("success", "code", "result");
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<T> resultAdapter;

    public ApiResponseJsonAdapter(Moshi moshi, Type[] types) {
        this.booleanAdapter = moshi.adapter(Boolean.class, Collections.emptySet(), "success");
        this.intAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "code");
        // types must hold at least one element, and types[0] is the result type, e.g. a List of
        // MovieResponse for a list endpoint.
        this.resultAdapter = moshi.adapter(types[0], Collections.emptySet(), "result");
    }

    @Override
    public ApiResponse<T> fromJson(JsonReader reader) throws IOException {
        Boolean success = null;
        Integer code = null;
        T result = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0: success = booleanAdapter.fromJson(reader); break;
                case 1: code = intAdapter.fromJson(reader); break;
                case 2: result = resultAdapter.fromJson(reader); break;
                // For an unknown name selectName returns -1; both the name and its whole value,
                // nested objects included, are skipped so the loop stays aligned on the next name.
                default: reader.skipName(); reader.skipValue();
            }
        }
        reader.endObject();
        return new ApiResponse<>(success, code, result);
    }

    @Override
    public void toJson(JsonWriter writer, ApiResponse<T> value) throws IOException {
        // Only non-null values can be written; the message points the caller to nullSafe for
        // writing null.
        if (value == null) throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("success");
        booleanAdapter.toJson(writer, value.success);
        writer.name("code");
        intAdapter.toJson(writer, value.code);
        writer.name("result");
        resultAdapter.toJson(writer, value.result);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ApiResponse)";
    }
}

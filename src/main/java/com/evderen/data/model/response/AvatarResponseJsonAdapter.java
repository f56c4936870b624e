/*
 * Reads an avatar JSON object into an AvatarResponse and writes it back. id and group are read
 * directly as numbers from the reader, while url and path share one String adapter. An absent
 * number stays 0 and an absent path becomes an empty string, while url may remain null.
 */
package com.evderen.data.model.response;

import java.io.IOException;
import java.util.Collections;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

/**
 * The adapter Moshi's code generator makes for AvatarResponse (@JsonClass(generateAdapter = true)); with
 * no annotation processing in the build it is written here. Missing id or group read as 0.
 */
public final class AvatarResponseJsonAdapter extends JsonAdapter<AvatarResponse> {
    /**
     * Index order matters: 0 id, 1 url, 2 path, 3 group must match the switch cases below.
     */
    private final JsonReader.Options options = JsonReader.Options.of("id", "url", "path", "group");
    private final JsonAdapter<String> stringAdapter;

    public AvatarResponseJsonAdapter(Moshi moshi) {
        // One String adapter serves both url and path; the "url" argument only names the field in
        // Moshi's messages.
        this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "url");
    }

    @Override
    public AvatarResponse fromJson(JsonReader reader) throws IOException {
        long id = 0L;
        String url = null, path = null;
        int group = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // nextLong and nextInt read the token as a number, so a JSON null here throws
                // instead of falling back to 0.
                case 0: id = reader.nextLong(); break;
                case 1: url = stringAdapter.fromJson(reader); break;
                case 2: path = stringAdapter.fromJson(reader); break;
                case 3: group = reader.nextInt(); break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        reader.endObject();
        // A null path becomes an empty string, so {"id":5} yields id 5, url null, path "" and
        // group 0.
        return new AvatarResponse(id, url, path == null ? "" : path, group);
    }

    @Override
    public void toJson(JsonWriter writer, AvatarResponse value) throws IOException {
        if (value == null) throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id").value(value.id);
        writer.name("url");
        stringAdapter.toJson(writer, value.url);
        writer.name("path");
        stringAdapter.toJson(writer, value.path);
        writer.name("group").value(value.group);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AvatarResponse)";
    }
}

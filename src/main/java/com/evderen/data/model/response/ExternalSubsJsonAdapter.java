/*
 * Converts ExternalSubs (the strings code, name and link) to and from JSON objects with Moshi,
 * using one String adapter for all three keys. fromJson fails at once on an explicit null, skips
 * unknown keys, and after the object closes reports the first missing key, checking code, then
 * name, then link. toJson writes the keys in that same order.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import java.util.Collections;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.JsonReader.Options;


import com.squareup.moshi.internal.Util;

public final class ExternalSubsJsonAdapter extends JsonAdapter {

    public final Options options;

    public final JsonAdapter stringAdapter;

    public ExternalSubsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices 0, 1 and 2 map to "code", "name" and "link", matching the cases in fromJson.
        this.options = Options.of("code", "name", "link");
        // One adapter serves all three keys because each holds a String.
        this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "code");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each value stays null until its key is read; an explicit JSON null throws immediately,
        // so a leftover null means the key was absent.
        String code = null;
        String name = null;
        String link = null;

        // A repeated key is decoded again, and its later value wins.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    code = (String)this.stringAdapter.fromJson(reader);
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader);
                    }
                    break;
                case 1:
                    name = (String)this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    break;
                case 2:
                    link = (String)this.stringAdapter.fromJson(reader);
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader);
                    }
                    break;
                // Unknown keys are skipped, name and value both, so parsing continues past them.
                case -1:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();
        // Only the first missing key is reported. For example, {"name":"x"} fails for "code" even
        // though "link" is also absent.
        if (code == null) {
            throw Util.missingProperty("code", "code", reader);
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        } else if (link == null) {
            throw Util.missingProperty("link", "link", reader);
        } else {
            return new ExternalSubs(code, name, link);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        ExternalSubs subs = (ExternalSubs)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is rejected rather than written as JSON null; callers needing null support wrap the
        // adapter with nullSafe().
        if (subs == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("code");
            this.stringAdapter.toJson(writer, subs.code);
            writer.name("name");
            this.stringAdapter.toJson(writer, subs.name);
            writer.name("link");
            this.stringAdapter.toJson(writer, subs.link);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ExternalSubs)";
    }
}

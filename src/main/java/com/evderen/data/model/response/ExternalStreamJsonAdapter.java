/*
 * Converts ExternalStream to and from JSON objects with the keys "headers" and "link". fromJson
 * accepts the keys in any order and fails at once on an explicit null. After the object closes, it
 * fails on a missing key, checking headers before link. Other keys are skipped. toJson writes
 * headers and then link.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Map;

import com.squareup.moshi.Types;

import java.util.Collections;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.JsonReader.Options;


import com.squareup.moshi.internal.Util;

public final class ExternalStreamJsonAdapter extends JsonAdapter {

    public final Options options;

    public final JsonAdapter headersAdapter;

    public final JsonAdapter linkAdapter;

    public ExternalStreamJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = Options.of("headers", "link");
        // Headers are decoded with the adapter Moshi supplies for Map<String, String>.
        this.headersAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), Collections.emptySet(), "headers");
        this.linkAdapter = moshi.adapter(String.class, Collections.emptySet(), "link");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both values start as null to mean "not seen". An explicit JSON null throws as soon as it
        // is read, so a null remaining after the loop marks an absent key.
        Map headers = null;
        String link = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    headers = (Map)this.headersAdapter.fromJson(reader);
                    if (headers == null) {
                        throw Util.unexpectedNull("headers", "headers", reader);
                    }
                    break;
                case 1:
                    link = (String)this.linkAdapter.fromJson(reader);
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader);
                    }
                    break;
                // Unknown keys are skipped, name and value both, so extra fields are ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();
        // For example, an empty object {} fails with the error for "headers"; link is checked only
        // once headers is present.
        if (headers == null) {
            throw Util.missingProperty("headers", "headers", reader);
        } else if (link == null) {
            throw Util.missingProperty("link", "link", reader);
        } else {
            return new ExternalStream(headers, link);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        ExternalStream stream = (ExternalStream)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is rejected rather than written as JSON null; the error text points to nullSafe().
        if (stream == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("headers");
            this.headersAdapter.toJson(writer, stream.headers);
            writer.name("link");
            this.linkAdapter.toJson(writer, stream.link);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ExternalStream)";
    }
}

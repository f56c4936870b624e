/*
 * Reads and writes LoginCodeRequest as a JSON object with the single key "code". The string itself
 * is handled by a delegate adapter taken from the Moshi instance at construction. Parsing skips
 * every other key and fails unless "code" appears with a non-null value.
 */
package com.evderen.data.model.request;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;


import com.squareup.moshi.internal.Util;

public final class LoginCodeRequestJsonAdapter extends JsonAdapter {
    public final Options options;
    public final JsonAdapter codeAdapter;

    public LoginCodeRequestJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Position 0 in this table is the case 0 branch in fromJson.
        this.options = Options.of("code");
        this.codeAdapter = moshi.adapter(String.class, Collections.emptySet(), "code");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Stays null until the "code" key is read, which is how an absent key is detected after
        // the loop.
        String code = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown property: skip it
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If "code" appears twice, the second value replaces the first.
                    code = (String) codeAdapter.fromJson(reader);
                    // An explicit null, as in {"code":null}, fails here rather than at the
                    // missing-property check below.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // E.g. {"other":1} skips the unknown key, leaves code null and throws here.
        if (code == null) {
            throw Util.missingProperty("code", "code", reader);
        }
        return new LoginCodeRequest(code);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws java.io.IOException {
        LoginCodeRequest value = (LoginCodeRequest) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Output always contains exactly one key, however many keys the input had.
        writer.beginObject();
        writer.name("code");
        codeAdapter.toJson(writer, value.code);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(LoginCodeRequest)";
    }
}

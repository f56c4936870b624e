/*
 * Converts JSON objects that carry one "message" key to and from ErrorResponse using Moshi.
 * fromJson reads the key through a String adapter and records in a bit mask whether the key
 * appeared. It then builds the result directly, or through a reflective defaults constructor that
 * is looked up once and cached in constructorRef. toJson writes the single field back under the
 * same name.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;

import java.util.Collections;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.JsonReader.Options;


import com.squareup.moshi.internal.Util;

public final class ErrorResponseJsonAdapter extends JsonAdapter {

    /**
     * Index 0 is "message"; selectName returns that index, or -1 for any other key.
     */
    public final Options options;

    public final JsonAdapter stringAdapter;

    /**
     * Filled in lazily on first use. Being volatile, a constructor stored by one thread is seen by
     * others, and a race between threads only repeats the same lookup.
     */
    public volatile Constructor constructorRef;

    public ErrorResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = Options.of("message");
        this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "message");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        // The catch also covers the checked reflection exceptions from getDeclaredConstructor and
        // newInstance, which fromJson does not declare; rethrow passes them on unchanged.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // All bits start set and reading a field clears its bit, so -1 means nothing was read.
            // For example, {"message":"x"} leaves -2.
            int mask0 = -1;
            String message = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case 0:
                        message = (String)this.stringAdapter.fromJson(reader);
                        mask0 &= -2;
                        break;
                    // Unknown keys are skipped, name and value both, so parsing carries on past
                    // fields this adapter ignores.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            ErrorResponse result;
            // A cleared bit 0 means "message" was read; otherwise the defaults constructor fills it in.
            if (mask0 == -2) {
                result = new ErrorResponse(message);
            } else {
                Constructor localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    localConstructor = ErrorResponse.class.getDeclaredConstructor(String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "ErrorResponse::class.jav…his.constructorRef = it }");
                }

                // Passing the untouched mask -1 tells the defaults constructor to supply message
                // itself; the trailing null fills the marker parameter.
                Object instance = localConstructor.newInstance(message, mask0, null);
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…torMarker */ null\n      )");
                result = (ErrorResponse)instance;
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        ErrorResponse response = (ErrorResponse)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is rejected rather than written as JSON null; the error text points callers to
        // nullSafe().
        if (response == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("message");
            this.stringAdapter.toJson(writer, response.message);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ErrorResponse)";
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

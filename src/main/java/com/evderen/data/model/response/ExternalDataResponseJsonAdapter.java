/*
 * Reads and writes ExternalDataResponse JSON objects with Moshi. fromJson walks the object's keys
 * in any order and decodes each list with an element-typed adapter. It fails at once on an
 * explicit JSON null. After the object closes, it reports the first absent key before constructing
 * the response. toJson writes the three keys in a fixed order, and a single list adapter serves
 * both stream keys because they share the element type.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.Types;

import java.util.Collections;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.JsonReader.Options;


import com.squareup.moshi.internal.Util;

public final class ExternalDataResponseJsonAdapter extends JsonAdapter {

    /**
     * Indices 0, 1 and 2 map to "external_subs", "external_streams_sub" and
     * "external_streams_dub", matching the cases in fromJson.
     */
    public final Options options;

    public final JsonAdapter subsAdapter;

    /**
     * Shared by streamsSub and streamsDub, which both have type List<ExternalStream>.
     */
    public final JsonAdapter streamsAdapter;

    public ExternalDataResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = Options.of("external_subs", "external_streams_sub", "external_streams_dub");
        this.subsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ExternalSubs.class), Collections.emptySet(), "subs");
        this.streamsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ExternalStream.class), Collections.emptySet(), "streamsSub");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null here means "not yet seen". An explicit JSON null is rejected as soon as it is read,
        // so a null left after the loop can only mean the key was absent.
        List subs = null;
        List streamsSub = null;
        List streamsDub = null;

        while (reader.hasNext()) {
            // A key that appears twice is decoded twice, and the later value replaces the earlier
            // one.
            switch (reader.selectName(this.options)) {
                case 0:
                    subs = (List)this.subsAdapter.fromJson(reader);
                    if (subs == null) {
                        throw Util.unexpectedNull("subs", "external_subs", reader);
                    }
                    break;
                case 1:
                    streamsSub = (List)this.streamsAdapter.fromJson(reader);
                    if (streamsSub == null) {
                        throw Util.unexpectedNull("streamsSub", "external_streams_sub", reader);
                    }
                    break;
                case 2:
                    streamsDub = (List)this.streamsAdapter.fromJson(reader);
                    if (streamsDub == null) {
                        throw Util.unexpectedNull("streamsDub", "external_streams_dub", reader);
                    }
                    break;
                // Keys outside the options are skipped, name and value both, so extra server
                // fields do not break parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();
        // Missing keys are checked in declaration order. For example, if both "external_subs" and
        // "external_streams_dub" are absent, only the error for "subs" is thrown.
        if (subs == null) {
            throw Util.missingProperty("subs", "external_subs", reader);
        } else if (streamsSub == null) {
            throw Util.missingProperty("streamsSub", "external_streams_sub", reader);
        } else if (streamsDub == null) {
            throw Util.missingProperty("streamsDub", "external_streams_dub", reader);
        } else {
            return new ExternalDataResponse(subs, streamsSub, streamsDub);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        ExternalDataResponse response = (ExternalDataResponse)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is rejected rather than written as JSON null; wrapping the adapter with nullSafe()
        // handles nullable values.
        if (response == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("external_subs");
            this.subsAdapter.toJson(writer, response.subs);
            writer.name("external_streams_sub");
            this.streamsAdapter.toJson(writer, response.streamsSub);
            writer.name("external_streams_dub");
            this.streamsAdapter.toJson(writer, response.streamsDub);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ExternalDataResponse)";
    }
}

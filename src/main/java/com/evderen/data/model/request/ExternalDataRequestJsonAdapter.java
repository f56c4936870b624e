/*
 * Converts ExternalDataRequest to and from a JSON object with the keys episode_id, external_score
 * and external_data. The constructor asks the Moshi instance for one delegate adapter per field
 * and builds an Options table whose positions 0, 1 and 2 decide which field a key fills. fromJson
 * and toJson then reuse those delegates. Reading accepts the keys in any order and ignores unknown
 * ones, but fails if any of the three is absent or null.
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

public final class ExternalDataRequestJsonAdapter extends JsonAdapter {
    public final Options options;
    public final JsonAdapter episodeIdAdapter;
    public final JsonAdapter externalScoreAdapter;
    public final JsonAdapter externalDataAdapter;

    public ExternalDataRequestJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index of each name here is the case label used in fromJson, so adding or reordering
        // names must keep the switch in step.
        this.options = Options.of("episode_id", "external_score", "external_data");
        this.episodeIdAdapter = moshi.adapter(long.class, Collections.emptySet(), "episodeId");
        this.externalScoreAdapter = moshi.adapter(int.class, Collections.emptySet(), "externalScore");
        this.externalDataAdapter = moshi.adapter(String.class, Collections.emptySet(), "externalData");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Boxed locals start as null so that, after the loop, null means the key never appeared.
        Long episodeId = null;
        Integer externalScore = null;
        String externalData = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the matched position in options, or -1 for any other key; if a
            // key repeats, the later value overwrites the earlier one.
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown property: skip it
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    episodeId = (Long) episodeIdAdapter.fromJson(reader);
                    // A key that is present but yields null fails here with an unexpected-null
                    // error, which is separate from the missing-property error raised after the
                    // loop.
                    if (episodeId == null) {
                        throw Util.unexpectedNull("episodeId", "episode_id", reader);
                    }
                    break;
                case 1:
                    externalScore = (Integer) externalScoreAdapter.fromJson(reader);
                    if (externalScore == null) {
                        throw Util.unexpectedNull("externalScore", "external_score", reader);
                    }
                    break;
                case 2:
                    externalData = (String) externalDataAdapter.fromJson(reader);
                    if (externalData == null) {
                        throw Util.unexpectedNull("externalData", "external_data", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object is consumed first; e.g.
        // {"episode_id":3,"external_score":5} ends the loop with externalData still null and
        // throws for external_data.
        if (episodeId == null) {
            throw Util.missingProperty("episodeId", "episode_id", reader);
        }
        long episodeIdValue = episodeId;
        if (externalScore == null) {
            throw Util.missingProperty("externalScore", "external_score", reader);
        }
        int externalScoreValue = externalScore;
        if (externalData == null) {
            throw Util.missingProperty("externalData", "external_data", reader);
        }
        return new ExternalDataRequest(episodeIdValue, externalScoreValue, externalData);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws java.io.IOException {
        ExternalDataRequest value = (ExternalDataRequest) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Writes all three keys in this fixed order, whatever order they were read in.
        writer.beginObject();
        writer.name("episode_id");
        episodeIdAdapter.toJson(writer, value.episodeId);
        writer.name("external_score");
        externalScoreAdapter.toJson(writer, value.externalScore);
        writer.name("external_data");
        externalDataAdapter.toJson(writer, value.externalData);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(ExternalDataRequest)";
    }
}

/*
 * Converts a VoteRequest to and from a JSON object with the keys movie_id and vote, using Moshi.
 * The constructor asks the given Moshi instance for a long adapter and an int adapter, and both
 * fromJson and toJson hand each field's value to them. Reading scans keys through a prebuilt
 * options table, so a matched name yields an index rather than a string comparison.
 */
package com.evderen.data.model.request;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.JsonReader.Options;


import com.squareup.moshi.internal.Util;

public final class VoteRequestJsonAdapter extends JsonAdapter {
    /**
     * Index order matters: fromJson treats a selectName result of 0 as movie_id, 1 as vote and -1
     * as any other key.
     */
    public final Options options = Options.of(new String[]{"movie_id", "vote"});
    public final JsonAdapter<Long> movieIdAdapter;
    public final JsonAdapter<Integer> voteTypeAdapter;

    public VoteRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // Both adapters are requested for primitive types with an empty annotation set.
        this.movieIdAdapter = moshi.adapter(Long.TYPE, Collections.emptySet(), "movieId");
        this.voteTypeAdapter = moshi.adapter(Integer.TYPE, Collections.emptySet(), "voteType");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(VoteRequest)";
    }

    @Override
    public Object fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        // Boxed and starting as null so that a key absent from the input can be told apart from a
        // zero value once the loop ends.
        Long movieId = null;
        Integer voteType = null;

        // If a key repeats, each occurrence is read and the last value wins.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    // A null result from a field adapter is rejected at once, naming both the Java
                    // property and its JSON key.
                    if (index == 1 && (voteType = this.voteTypeAdapter.fromJson(reader)) == null) {
                        throw Util.unexpectedNull("voteType", "vote", reader);
                    }
                } else if ((movieId = this.movieIdAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("movieId", "movie_id", reader);
                }
            } else {
                // Unknown name: skip it together with its value
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();

        // Both keys are required, but the check runs only after endObject, movie_id first, so an
        // object missing both reports movie_id.
        if (movieId == null) {
            throw Util.missingProperty("movieId", "movie_id", reader);
        } else {
            long movieIdValue = movieId;
            if (voteType == null) {
                throw Util.missingProperty("voteType", "vote", reader);
            } else {
                int voteTypeValue = voteType;

                return new VoteRequest(movieIdValue, voteTypeValue);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value_) throws java.io.IOException {
        VoteRequest value = (VoteRequest) value_;

        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Keys are always written in the same order, movie_id then vote, whatever order they
            // had when read.
            writer.beginObject();
            writer.name("movie_id");
            this.movieIdAdapter.toJson(writer, value.movieId);
            writer.name("vote");
            this.voteTypeAdapter.toJson(writer, value.voteType);
            writer.endObject();
        }
    }
}

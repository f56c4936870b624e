/*
 * Holds the comment vote-types setting under the commentVoteTypes key, which both the constructor
 * and copy require to be non-null.
 */
package com.evderen.data.model.response;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CommentConfigResponse {
    public final CommentVoteTypesResponse commentVoteTypes;

    public CommentConfigResponse(@Json(name = "commentVoteTypes") CommentVoteTypesResponse commentVoteTypes) {
        Intrinsics.checkNotNullParameter(commentVoteTypes, "commentVoteTypes");
        this.commentVoteTypes = commentVoteTypes;
    }

    public final CommentConfigResponse copy(@Json(name = "commentVoteTypes") CommentVoteTypesResponse commentVoteTypes) {
        Intrinsics.checkNotNullParameter(commentVoteTypes, "commentVoteTypes");
        return new CommentConfigResponse(commentVoteTypes);
    }

    @Override
    public String toString() {
        return "CommentConfigResponse(commentVoteTypes=" + this.commentVoteTypes + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommentConfigResponse)) return false;
        CommentConfigResponse commentConfigResponse = (CommentConfigResponse) o;
        // Equality defers entirely to the equals method of the nested CommentVoteTypesResponse.
        return Intrinsics.areEqual(this.commentVoteTypes, commentConfigResponse.commentVoteTypes);
    }

    @Override
    public int hashCode() {
        // The hash is the nested object's voteType value used directly rather than that object's
        // own hashCode; the constructor's null check means this field access never meets a null
        // reference.
        return this.commentVoteTypes.voteType;
    }
}

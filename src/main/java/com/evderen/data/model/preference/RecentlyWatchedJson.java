/*
 * An immutable Moshi JSON value that records where viewing stopped: the anime and episode ids, the
 * playback position in milliseconds, and the anime's name, poster, year and list of names. The
 * constructor and copy reject null for the three reference fields, so building an instance fails
 * if any of them is null. equals and hashCode cover all seven fields.
 */
package com.evderen.data.model.preference;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecentlyWatchedJson {
    /**
     * Stores the caller's list reference as given, so later changes to that list show up in equals
     * and hashCode.
     */
    public final List animeAllNames;
    public final long animeId;
    public final String animeName;
    public final String animePoster;
    public final int animeYear;
    public final long episodeId;
    public final long positionMs;

    public RecentlyWatchedJson(@Json(name = "animeId") long animeId, @Json(name = "episodeId") long episodeId, @Json(name = "positionMs") long positionMs, @Json(name = "animeName") String animeName, @Json(name = "animePoster") String animePoster, @Json(name = "animeYear") int animeYear, @Json(name = "animeAllNames") List<String> allNames) {
        // Each check throws for null before any field is assigned, so a half-built object is never
        // returned.
        Intrinsics.checkNotNullParameter(animeName, "animeName");
        Intrinsics.checkNotNullParameter(animePoster, "animePoster");
        Intrinsics.checkNotNullParameter(allNames, "allNames");
        this.animeId = animeId;
        this.episodeId = episodeId;
        this.positionMs = positionMs;
        this.animeName = animeName;
        this.animePoster = animePoster;
        this.animeYear = animeYear;
        this.animeAllNames = allNames;
    }

    /**
     * Every value comes from the arguments, not from this instance; animeYear arrives here under
     * the parameter name year.
     */
    public final RecentlyWatchedJson copy(@Json(name = "animeId") long animeId, @Json(name = "episodeId") long episodeId, @Json(name = "positionMs") long positionMs, @Json(name = "animeName") String animeName, @Json(name = "animePoster") String animePoster, @Json(name = "animeYear") int year, @Json(name = "animeAllNames") List<String> allNames) {
        Intrinsics.checkNotNullParameter(animeName, "animeName");
        Intrinsics.checkNotNullParameter(animePoster, "animePoster");
        Intrinsics.checkNotNullParameter(allNames, "allNames");
        return new RecentlyWatchedJson(animeId, episodeId, positionMs, animeName, animePoster, year, allNames);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentlyWatchedJson)) {
            return false;
        }
        RecentlyWatchedJson recentlyWatchedJson = (RecentlyWatchedJson) obj;
        // The ids, position and year are primitives and compare with !=; the strings and the list
        // use the null-safe areEqual.
        if (this.animeId != recentlyWatchedJson.animeId || this.episodeId != recentlyWatchedJson.episodeId || this.positionMs != recentlyWatchedJson.positionMs || !Intrinsics.areEqual(this.animeName, recentlyWatchedJson.animeName) || !Intrinsics.areEqual(this.animePoster, recentlyWatchedJson.animePoster) || this.animeYear != recentlyWatchedJson.animeYear || !Intrinsics.areEqual(this.animeAllNames, recentlyWatchedJson.animeAllNames)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long animeId = this.animeId;
        long episodeId = this.episodeId;
        long positionMs = this.positionMs;
        // Each long folds as (int)(v ^ (v >>> 32)), so positionMs 4294967297 folds to 0. The
        // list's hash is added last with no multiplier, and the other terms nest with factor 31 in
        // field order.
        return this.animeAllNames.hashCode() + ((((((((((((int) (animeId ^ (animeId >>> 32))) * 31) + ((int) (episodeId ^ (episodeId >>> 32)))) * 31 + ((int) (positionMs ^ (positionMs >>> 32)))) * 31) + this.animeName.hashCode()) * 31) + this.animePoster.hashCode()) * 31) + this.animeYear) * 31);
    }

    @Override
    public final String toString() {
        long animeId = this.animeId;
        long episodeId = this.episodeId;
        long positionMs = this.positionMs;
        String animeName = this.animeName;
        String animePoster = this.animePoster;
        int animeYear = this.animeYear;
        List allNames = this.animeAllNames;
        StringBuilder sb = new StringBuilder("RecentlyWatchedJson(animeId=");
        sb.append(animeId);
        sb.append(", episodeId=");
        sb.append(episodeId);
        sb.append(", positionMs=");
        sb.append(positionMs);
        sb.append(", animeName=");
        sb.append(animeName);
        sb.append(", animePoster=");
        sb.append(animePoster);
        // The label reads year= and allNames= rather than the field and JSON names animeYear and
        // animeAllNames.
        sb.append(", year=");
        sb.append(animeYear);
        sb.append(", allNames=");
        sb.append(allNames);
        sb.append(")");
        return sb.toString();
    }
}

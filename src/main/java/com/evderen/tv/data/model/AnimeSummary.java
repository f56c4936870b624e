/*
 * Gson-mapped anime record whose getters turn raw, often-null API fields into display-ready
 * values. These include a title chosen by language priority, an HTML-stripped description, poster
 * and banner URLs with fallbacks, a genre string, a rating tag and a dot-separated metadata line.
 * AnimeDetail reuses isAdult, isUnreleased, getType and getFormat to filter related items.
 * createSimple builds a minimal instance without JSON.
 */
package com.evderen.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * Basic anime model used for lists and rows.
 */
public class AnimeSummary implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("idMal")
    private Integer idMal;

    @SerializedName("title")
    private Title title;

    @SerializedName("coverImage")
    private CoverImage coverImage;

    @SerializedName("bannerImage")
    private String bannerImage;

    @SerializedName("format")
    private String format;

    @SerializedName("type")
    private String type;

    /**
     * These numeric fields are boxed, so a key missing from the JSON stays null; the getters and
     * getMetadataLine treat null as unknown rather than zero.
     */
    @SerializedName("seasonYear")
    private Integer seasonYear;

    @SerializedName("episodes")
    private Integer episodes;

    @SerializedName("averageScore")
    private Integer averageScore;

    @SerializedName("description")
    private String description;

    @SerializedName("genres")
    private List<String> genres;

    @SerializedName("isAdult")
    private Boolean isAdult;

    @SerializedName("rating")
    private String rating;

    @SerializedName("status")
    private String status;

    @SerializedName("season")
    private String season;

    @SerializedName("airingAt")
    private Long airingAt;

    /**
     * The JSON key here is snake_case, unlike the camelCase keys around it, so it must match the
     * reply exactly or the field stays null.
     */
    @SerializedName("next_episode")
    private Integer nextEpisode;

    @SerializedName("timeUntilAiring")
    private Long timeUntilAiring;

    @SerializedName("duration")
    private Integer duration;

    public int getId() {
        return id;
    }

    public Integer getIdMal() {
        return idMal;
    }

    public Title getTitle() {
        return title;
    }

    /**
     * Returns the first non-blank of English and then romaji. The native title is taken whenever
     * it is non-null, even if it is empty. "Unknown Title" covers a null title object or all three
     * fields missing. A chosen title is returned untrimmed.
     */
    public String getDisplayTitle() {
        if (title == null) return "Unknown Title";
        if (title.english != null && !title.english.trim().isEmpty()) {
            return title.english;
        } else if (title.romaji != null && !title.romaji.trim().isEmpty()) {
            return title.romaji;
        } else if (title.nativeTitle != null) {
            return title.nativeTitle;
        }
        return "Unknown Title";
    }

    /**
     * Returns trimmed text, or an empty string when the title is absent, so the result is never
     * null.
     */
    public String getEnglishTitle() {
        return title != null && title.english != null ? title.english.trim() : "";
    }

    public String getRomajiTitle() {
        return title != null && title.romaji != null ? title.romaji.trim() : "";
    }

    /**
     * <br> becomes a newline before the general tag strip, which would otherwise delete it.
     * Entities are decoded after tags are stripped, so "&lt;b&gt;" stays as the literal text
     * "<b>".
     */
    public String getDescription() {
        if (description == null) return "";
        // Descriptions may contain <br> and other HTML markup
        String cleaned = description.replaceAll("<br\\s*/?>", "\n")
                .replaceAll("<[^>]*>", "") // removes any other HTML tags
                .replaceAll("&quot;", "\"")
                .replaceAll("&amp;", "&")
                .replaceAll("&#039;", "'")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">");
        
        // Remove blank or whitespace-only lines, collapse line breaks
        // and collapse runs of spaces and tabs
        cleaned = cleaned.replaceAll("(?m)^[ \\t]*\\r?\\n", "");
        // Once blank lines are removed, any remaining run of CR and LF becomes one newline; for
        // example, "a\r\n\r\nb" ends as "a\nb".
        cleaned = cleaned.replaceAll("[\\r\\n]+", "\n");
        // Runs of spaces or tabs collapse to one space, but a space next to a newline is kept,
        // because the final trim only strips the ends.
        cleaned = cleaned.replaceAll("[ \\t]+", " ");
        
        return cleaned.trim();
    }

    /**
     * Prefers a non-empty extraLarge URL, then large even if it is empty, and otherwise returns an
     * empty string; the result is never null.
     */
    public String getPosterUrl() {
        if (coverImage == null) return "";
        return coverImage.extraLarge != null && !coverImage.extraLarge.isEmpty()
                ? coverImage.extraLarge
                : (coverImage.large != null ? coverImage.large : "");
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerUrl() {
        // A null banner falls back to the poster URL, but an empty banner string is returned as it
        // is.
        return bannerImage != null ? bannerImage : getPosterUrl();
    }

    public String getFormat() {
        // Defaults to TV when format is absent, which is why entries without a format pass
        // AnimeDetail's format filter.
        return format != null ? format : "TV";
    }

    public String getType() {
        return type != null ? type : "ANIME";
    }

    public Integer getSeasonYear() {
        return seasonYear;
    }

    public Integer getEpisodes() {
        return episodes;
    }

    public Integer getAverageScore() {
        return averageScore;
    }

    public List<String> getGenres() {
        return genres;
    }

    /**
     * Joins at most the first four genres with commas; for example, [Action, Drama, Comedy,
     * Fantasy, Mecha] gives "Action, Drama, Comedy, Fantasy". A null or empty list yields "Anime",
     * so the result is never empty.
     */
    public String getGenresString() {
        if (genres == null || genres.isEmpty()) return "Anime";
        StringBuilder sb = new StringBuilder();
        int limit = Math.min(genres.size(), 4);
        for (int i = 0; i < limit; i++) {
            sb.append(genres.get(i));
            if (i < limit - 1) sb.append(", ");
        }
        return sb.toString();
    }

    public boolean isAdult() {
        // A null flag counts as not adult.
        return isAdult != null && isAdult;
    }

    /**
     * A non-blank rating wins and is returned trimmed. Otherwise an adult title gives R-18+ and an
     * exact "Ecchi" genre entry gives R-17+. Every other case, movie or not, gives PG-13.
     */
    public String getRatingTag() {
        // If we have an explicit content rating, use it.
        if (rating != null && !rating.trim().isEmpty()) {
            return rating.trim();
        }
        // Infer a tag from the adult flag or genres.
        if (isAdult()) return "R-18+";
        if (genres != null && genres.contains("Ecchi")) return "R-17+";
        if ("MOVIE".equalsIgnoreCase(format)) return "PG-13";
        return "PG-13";
    }

    public String getQualityTag() {
        return "HD";
    }

    public String getStatus() {
        return status != null ? status : "";
    }

    public boolean isUnreleased() {
        if (status != null) {
            // Locale.ROOT avoids locale-specific case mapping. Spaces become underscores, so "not
            // yet released" and "Upcoming" both match, while a null status counts as released.
            String s = status.trim().toUpperCase(Locale.ROOT).replace(" ", "_");
            return s.contains("NOT_YET_RELEASED") || s.contains("UNRELEASED") || s.contains("UPCOMING");
        }
        return false;
    }

    public Long getAiringAt() {
        return airingAt;
    }

    public Integer getNextEpisode() {
        return nextEpisode;
    }

    public Long getTimeUntilAiring() {
        return timeUntilAiring;
    }

    /**
     * Appends year, format, episodes, score and genres in that order, joined by " • ", each only
     * when present and positive. The raw format field is used, so a null format is omitted here
     * rather than shown as TV. Because getGenresString is never empty, the line always ends with
     * genres or "Anime". For example, 2020, TV, 12 episodes, score 85 and no genres give "2020 •
     * TV • 12 Ep • ★ 8.5 • Anime".
     */
    public String getMetadataLine() {
        StringBuilder sb = new StringBuilder();
        if (seasonYear != null && seasonYear > 0) sb.append(seasonYear);
        if (format != null && !format.isEmpty()) {
            if (sb.length() > 0) sb.append(" • ");
            sb.append(format);
        }
        if (episodes != null && episodes > 0) {
            if (sb.length() > 0) sb.append(" • ");
            sb.append(episodes).append(" Ep");
        }
        if (averageScore != null && averageScore > 0) {
            if (sb.length() > 0) sb.append(" • ");
            // The score is divided by 10 and shown to one decimal, and Locale.US keeps the dot as
            // the decimal separator whatever the device locale.
            sb.append("★ ").append(String.format(Locale.US, "%.1f", averageScore / 10.0));
        }
        
        String genresLine = getGenresString();
        if (genresLine != null && !genresLine.isEmpty()) {
            if (sb.length() > 0) sb.append(" • ");
            sb.append(genresLine);
        }
        return sb.toString();
    }

    /**
     * Creates a simple summary with only id, English title, poster and banner set.
     */
    public static AnimeSummary createSimple(int id, String titleStr, String posterUrl, String bannerUrl) {
        // The poster goes into large, not extraLarge, and getPosterUrl falls back to large when
        // extraLarge is missing. Every other field stays null, so the getters' defaults apply.
        AnimeSummary summary = new AnimeSummary();
        summary.id = id;
        summary.title = new Title();
        summary.title.english = titleStr;
        summary.coverImage = new CoverImage();
        summary.coverImage.large = posterUrl;
        summary.bannerImage = bannerUrl;
        return summary;
    }

    public static class Title implements Serializable {
        @SerializedName("english")
        public String english;
        @SerializedName("romaji")
        public String romaji;
        /**
         * native is a Java keyword, so the field is named nativeTitle and mapped to the key
         * through the annotation.
         */
        @SerializedName("native")
        public String nativeTitle;
    }

    public static class CoverImage implements Serializable {
        @SerializedName("extraLarge")
        public String extraLarge;
        @SerializedName("large")
        public String large;
        @SerializedName("color")
        public String color;
    }
}

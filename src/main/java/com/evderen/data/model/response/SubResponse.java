/*
 * Carries one subtitle track's id, label, language and file url as public final fields, with value
 * equality over all four.
 */
package com.evderen.data.model.response;

import java.util.Objects;

/**
 * One subtitle track: format holds the track label shown to the user.
 */
public final class SubResponse {
    public final Long id;
    public final String format;
    public final String language;
    public final String url;

    public SubResponse(Long id, String format, String language, String url) {
        this.id = id;
        this.format = format;
        this.language = language;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubResponse)) return false;
        SubResponse other = (SubResponse) o;
        // Objects.equals lets any of the four fields be null; two tracks with the same id but a
        // different url are not equal.
        return Objects.equals(id, other.id)
                && Objects.equals(format, other.format)
                && Objects.equals(language, other.language)
                && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, format, language, url);
    }
}

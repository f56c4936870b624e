/*
 * An immutable Moshi JSON value that holds display and playback settings. Every field may be null,
 * and the constructor does no checks. equals, hashCode and toString all compare or show all eight
 * fields by value.
 */
package com.evderen.data.model.preference;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GeneralPreference {
    public final Integer backgroundColor;
    public final Integer defaultQuality;
    public final Integer defaultResizeMode;
    public final String langCode;
    public final Integer paddingBottom;
    public final Integer textColor;
    public final Integer textSize;
    public final Integer typeFace;

    /**
     * Parameter order differs from field order: backgroundColor, textColor, paddingBottom,
     * textSize, typeFace, defaultQuality, defaultResizeMode, langCode. The arguments are all
     * Integer except the last, so a swapped pair still compiles.
     */
    public GeneralPreference(@Json(name = "backgroundColor") Integer backgroundColor, @Json(name = "textColor") Integer textColor, @Json(name = "paddingBottom") Integer paddingBottom, @Json(name = "textSize") Integer textSize, @Json(name = "typeFace") Integer typeFace, @Json(name = "defaultQuality") Integer defaultQuality, @Json(name = "defaultResizeMode") Integer defaultResizeMode, @Json(name = "langCode") String langCode) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.paddingBottom = paddingBottom;
        this.textSize = textSize;
        this.typeFace = typeFace;
        this.defaultQuality = defaultQuality;
        this.defaultResizeMode = defaultResizeMode;
        this.langCode = langCode;
    }

    /**
     * Builds a new instance from the eight arguments alone and takes nothing from this one, so any
     * argument passed as null makes that field null.
     */
    public final GeneralPreference copy(@Json(name = "backgroundColor") Integer backgroundColor, @Json(name = "textColor") Integer textColor, @Json(name = "paddingBottom") Integer paddingBottom, @Json(name = "textSize") Integer textSize, @Json(name = "typeFace") Integer typeFace, @Json(name = "defaultQuality") Integer defaultQuality, @Json(name = "defaultResizeMode") Integer defaultResizeMode, @Json(name = "langCode") String langCode) {
        return new GeneralPreference(backgroundColor, textColor, paddingBottom, textSize, typeFace, defaultQuality, defaultResizeMode, langCode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeneralPreference)) {
            return false;
        }
        GeneralPreference generalPreference = (GeneralPreference) obj;
        // areEqual treats two nulls as equal and a null against a value as unequal, field by
        // field.
        if (!Intrinsics.areEqual(this.backgroundColor, generalPreference.backgroundColor) || !Intrinsics.areEqual(this.textColor, generalPreference.textColor) || !Intrinsics.areEqual(this.paddingBottom, generalPreference.paddingBottom) || !Intrinsics.areEqual(this.textSize, generalPreference.textSize) || !Intrinsics.areEqual(this.typeFace, generalPreference.typeFace) || !Intrinsics.areEqual(this.defaultQuality, generalPreference.defaultQuality) || !Intrinsics.areEqual(this.defaultResizeMode, generalPreference.defaultResizeMode) || !Intrinsics.areEqual(this.langCode, generalPreference.langCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer backgroundColor = this.backgroundColor;
        // A null field adds 0 before the multiply by 31. With every field null the result is 0.
        // With only langCode set, every step before it stays 0, so the result equals
        // langCode.hashCode(). int overflow wraps around, which is harmless for hashing.
        int backgroundColorHash = (backgroundColor == null ? 0 : backgroundColor.hashCode()) * 31;
        Integer textColor = this.textColor;
        int textColorHash = (backgroundColorHash + (textColor == null ? 0 : textColor.hashCode())) * 31;
        Integer paddingBottom = this.paddingBottom;
        int paddingBottomHash = (textColorHash + (paddingBottom == null ? 0 : paddingBottom.hashCode())) * 31;
        Integer textSize = this.textSize;
        int textSizeHash = (paddingBottomHash + (textSize == null ? 0 : textSize.hashCode())) * 31;
        Integer typeFace = this.typeFace;
        int typeFaceHash = (textSizeHash + (typeFace == null ? 0 : typeFace.hashCode())) * 31;
        Integer defaultQuality = this.defaultQuality;
        int defaultQualityHash = (typeFaceHash + (defaultQuality == null ? 0 : defaultQuality.hashCode())) * 31;
        Integer defaultResizeMode = this.defaultResizeMode;
        int defaultResizeModeHash = (defaultQualityHash + (defaultResizeMode == null ? 0 : defaultResizeMode.hashCode())) * 31;
        String langCode = this.langCode;
        return defaultResizeModeHash + (langCode != null ? langCode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields are printed in constructor order, and null values appear as the text null.
        return "GeneralPreference(backgroundColor=" + this.backgroundColor + ", textColor=" + this.textColor + ", paddingBottom=" + this.paddingBottom + ", textSize=" + this.textSize + ", typeFace=" + this.typeFace + ", defaultQuality=" + this.defaultQuality + ", defaultResizeMode=" + this.defaultResizeMode + ", langCode=" + this.langCode + ")";
    }
}

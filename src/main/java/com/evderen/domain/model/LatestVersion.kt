package com.evderen.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The newest release the update check found: its name and code, the APK to download, the
 * release notes, and whether the update must be installed. LatestVersion(0) is "none known".
 */
data class LatestVersion(
    @JvmField val versionName: String,
    @JvmField val versionCode: Int,
    @JvmField val apkUrl: String,
    @JvmField val changelog: String,
    @JvmField val forceUpdate: Boolean,
) : Parcelable {

    constructor(versionCode: Int) : this("", versionCode, "", "", false)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(versionName)
        dest.writeInt(versionCode)
        dest.writeString(apkUrl)
        dest.writeString(changelog)
        dest.writeInt(if (forceUpdate) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatestVersion> = object : Parcelable.Creator<LatestVersion> {
            override fun createFromParcel(source: Parcel): LatestVersion = LatestVersion(
                source.readString().orEmpty(), source.readInt(), source.readString().orEmpty(),
                source.readString().orEmpty(), source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<LatestVersion?> = arrayOfNulls(size)
        }
    }
}

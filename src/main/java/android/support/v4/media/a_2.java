/*
 * Builds parcelable objects from a Parcel for a family of types, with the type picked by the
 * integer fixed at construction. The same selector drives both createFromParcel and newArray, so
 * one instance always yields objects and arrays of a single type; for example, selector 19 gives
 * Movie objects and Movie arrays. Selectors 0 through 28 each map to one type, and any other value
 * falls through to ExtraRecord. Some branches hand the parcel to a type's own constructor, while
 * others read the fields here in sequence and pass them on, with nested lists parsed by other
 * types' CREATOR objects.
 */
package android.support.v4.media;

import state.NetworkInfoWrapper;
import state.StateRecord;
import state.StateSnapshot;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.leanback.widget.a0_2;
import androidx.versionedparcelable.ParcelImpl;

import results.ResultEnvelope;

import items.ItemRecord;
import items.ItemState;

import com.evderen.domain.model.Filter;
import com.evderen.domain.model.FilterConfig;
import com.evderen.domain.model.Genre;
import com.evderen.domain.model.LatestVersion;
import com.evderen.domain.model.Movie;
import com.evderen.domain.model.MovieDownload;
import com.evderen.domain.model.PlayableData;
import com.evderen.domain.model.Shortcut;
import com.evderen.domain.model.Vote;
import com.evderen.domain.model.anime.AnimeSubtitle;

import app.model.MediaType;
import app.model.VideoQuality;

import entries.EntryRecord;
import entries.EntryState;

import extras.ExtraRecord;

import intents.IntentResult;
import intents.SenderRequest;

import bundles.BundleUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import client.ClientInfo;

import params.ParamSet;

import saved.SavedItem;
import kotlin.jvm.internal.Intrinsics;

public final class a_2 implements Parcelable.Creator {
    /**
     * Selector set once per instance. It picks both the branch of createFromParcel and the element
     * type of newArray, so creators built with different values share this code without sharing
     * behaviour.
     */
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Every branch reads the parcel from its current position. Fields must be read in the same
        // order and with the same types they were written with, or every later read picks up the
        // wrong bytes.
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                // The platform description is read first and then copied field by field into the
                // compat form. A null from the platform creator gives a null result rather than an
                // exception.
                Object descriptionObject = MediaDescription.CREATOR.createFromParcel(parcel);
                MediaDescriptionCompat descriptionCompat = null;
                if (descriptionObject != null) {
                    MediaDescription mediaDescription = (MediaDescription) descriptionObject;
                    String mediaId = b_2.g(mediaDescription);
                    CharSequence title = b_2.i(mediaDescription);
                    CharSequence subtitle = b_2.h(mediaDescription);
                    CharSequence descriptionText = b_2.c(mediaDescription);
                    Bitmap iconBitmap = b_2.e(mediaDescription);
                    Uri iconUri = b_2.f(mediaDescription);
                    Bundle extras = b_2.d(mediaDescription);
                    if (extras != null) {
                        extras = BundleUtils.unparcel(extras);
                    }
                    Uri mediaUri;
                    if (extras != null) {
                        mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    } else {
                        mediaUri = null;
                    }
                    if (mediaUri != null) {
                        // A bundle holding only the media URI and the null-bundle flag stands for no extras.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                && extras.size() == 2) {
                            extras = null;
                        } else {
                            // Otherwise the two marker keys are stripped so only real extras
                            // remain. For example, a bundle holding the URI, the flag and one
                            // other key keeps just that key.
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // A URI carried in the extras takes priority. Only when it is absent is c_2.a
                    // asked for one.
                    Uri resolvedMediaUri = mediaUri == null ? c_2.a(mediaDescription) : mediaUri;
                    descriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText,
                            iconBitmap, iconUri, extras, resolvedMediaUri);
                    // The platform object read above is kept on the result alongside the copied
                    // fields.
                    descriptionCompat.H = mediaDescription;
                }
                return descriptionCompat;
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // The rating style comes first as an int, then the value as a float.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 4:
                return new ResultEnvelope(parcel);
            case 5:
                return new IntentResult(parcel);
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                // The sender is required, so checkNotNull throws if it was written as null. The
                // Intent read next may be null and is passed on as is.
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull(senderParcelable);
                IntentSender intentSender = (IntentSender) senderParcelable;
                Intent intent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                int readInt12 = parcel.readInt();
                int readInt13 = parcel.readInt();
                return new SenderRequest(intentSender, intent, readInt12, readInt13);
            case 7:
                return new SavedItem(parcel);
            case 8:
                return new a0_2(parcel);
            case 9:
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                return new ClientInfo(parcel);
            case 10:
                return new NetworkInfoWrapper(parcel);
            case 11:
                return new StateRecord(parcel);
            case 12:
                return new StateSnapshot(parcel);
            case 13:
                return new ParcelImpl(parcel);
            case 14:
                // The layout is a required string, then a count, then that many key/value string
                // pairs; a count of 2 reads four more strings. The LinkedHashMap keeps pairs in
                // parcel order, and a repeated key keeps its later value at the position of its
                // first insertion.
                String readString1 = parcel.readString();
                Intrinsics.checkNotNull(readString1);
                int readInt = parcel.readInt();
                LinkedHashMap linkedHashMap = new LinkedHashMap(readInt);
                for (int i = 0; i < readInt; i++) {
                    String readString = parcel.readString();
                    Intrinsics.checkNotNull(readString);
                    String readString2 = parcel.readString();
                    Intrinsics.checkNotNull(readString2);
                    linkedHashMap.put(readString, readString2);
                }
                return new ParamSet(linkedHashMap, readString1);
            case 15:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Filter(parcel.readString(), parcel.readString());
            case 16:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new FilterConfig(parcel.readString(), parcel.readString());
            case 17:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                long readLong = parcel.readLong();
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                int readInt2 = parcel.readInt();
                // Booleans travel as ints: 0 means false and any other value means true.
                boolean z = true;
                if (readInt2 == 0) {
                    z = false;
                }
                return new Genre(readLong, readString3, readString4, z);
            case 18:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the parcel order here is string, int,
                // string, string, then an int used as a boolean.
                return new LatestVersion(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 19:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                long readLong2 = parcel.readLong();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                ArrayList<String> createStringArrayList = parcel.createStringArrayList();
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                int readInt3 = parcel.readInt();
                // The media type is stored by enum name. valueOf throws for an unknown or null
                // name, which aborts the whole read.
                MediaType valueOf = MediaType.valueOf(parcel.readString());
                String readString9 = parcel.readString();
                int readInt4 = parcel.readInt();
                int readInt5 = parcel.readInt();
                int readInt6 = parcel.readInt();
                double readDouble = parcel.readDouble();
                long readLong3 = parcel.readLong();
                int readInt7 = parcel.readInt();
                // Each nested list is a count followed by that many entries, each parsed by the
                // element type's own creator. With a count of 3, three Genre records are consumed
                // before the boolean that follows them.
                ArrayList arrayList = new ArrayList(readInt7);
                for (int i2 = 0; i2 != readInt7; i2++) {
                    arrayList.add(Genre.CREATOR.createFromParcel(parcel));
                }
                boolean z2 = parcel.readInt() != 0;
                int readInt8 = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(readInt8);
                for (int i3 = 0; i3 != readInt8; i3++) {
                    arrayList2.add(Vote.CREATOR.createFromParcel(parcel));
                }
                double readDouble2 = parcel.readDouble();
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                boolean z3 = parcel.readInt() != 0;
                return new Movie(readLong2, readString5, readString6, createStringArrayList, readString7, readString8, readInt3, valueOf, readString9, readInt4, readInt5, readInt6, readDouble, readLong3, arrayList, z2, arrayList2, readDouble2, readString10, readString11, z3);
            case 20:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString12 = parcel.readString();
                // Quality is also stored by enum name and fails the same way on an unknown value.
                VideoQuality valueOf2 = VideoQuality.valueOf(parcel.readString());
                String readString13 = parcel.readString();
                int readInt9 = parcel.readInt();
                ArrayList arrayList3 = new ArrayList(readInt9);
                for (int i4 = 0; i4 != readInt9; i4++) {
                    arrayList3.add(AnimeSubtitle.CREATOR.createFromParcel(parcel));
                }
                return new MovieDownload(readString12, valueOf2, readString13, arrayList3);
            case 21:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                long readLong4 = parcel.readLong();
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                long readLong5 = parcel.readLong();
                int readInt10 = parcel.readInt();
                ArrayList<String> createStringArrayList2 = parcel.createStringArrayList();
                // The reads run long, string, string, long, int, list, but the constructor takes
                // the int first and the two longs before the strings. When editing, keep the reads
                // in parcel order rather than argument order.
                return new PlayableData(readInt10, readLong4, readLong5, readString14, readString15, createStringArrayList2);
            case 22:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString16 = parcel.readString();
                String readString17 = parcel.readString();
                int readInt11 = parcel.readInt();
                ArrayList arrayList4 = new ArrayList(readInt11);
                for (int i5 = 0; i5 != readInt11; i5++) {
                    arrayList4.add(Filter.CREATOR.createFromParcel(parcel));
                }
                // The trailing flag is read after the whole Filter list, as the last argument
                // expression.
                return new Shortcut(readString16, readString17, arrayList4, parcel.readInt() != 0);
            case 23:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Vote(parcel.readInt(), parcel.readInt());
            case 24:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new AnimeSubtitle(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
            case 25:
                return new EntryRecord(parcel);
            case 26:
                return new EntryState(parcel);
            case 27:
                return new ItemState(parcel);
            case 28:
                return new ItemRecord(parcel);
            // Any selector outside 0 to 28, negative values included, builds an ExtraRecord.
            default:
                return new ExtraRecord(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Arrays follow the same selector table as createFromParcel. A new type must be added to
        // both switches under the same number, or arrays and objects will disagree.
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[i];
            case 1:
                return new MediaDescriptionCompat[i];
            case 2:
                return new MediaMetadataCompat[i];
            case 3:
                return new RatingCompat[i];
            case 4:
                return new ResultEnvelope[i];
            case 5:
                return new IntentResult[i];
            case 6:
                return new SenderRequest[i];
            case 7:
                return new SavedItem[i];
            case 8:
                return new a0_2[i];
            case 9:
                return new ClientInfo[i];
            case 10:
                return new NetworkInfoWrapper[i];
            case 11:
                return new StateRecord[i];
            case 12:
                return new StateSnapshot[i];
            case 13:
                return new ParcelImpl[i];
            case 14:
                return new ParamSet[i];
            case 15:
                return new Filter[i];
            case 16:
                return new FilterConfig[i];
            case 17:
                return new Genre[i];
            case 18:
                return new LatestVersion[i];
            case 19:
                return new Movie[i];
            case 20:
                return new MovieDownload[i];
            case 21:
                return new PlayableData[i];
            case 22:
                return new Shortcut[i];
            case 23:
                return new Vote[i];
            case 24:
                return new AnimeSubtitle[i];
            case 25:
                return new EntryRecord[i];
            case 26:
                return new EntryState[i];
            case 27:
                return new ItemState[i];
            case 28:
                return new ItemRecord[i];
            // This matches the object fallback, so unknown selectors still pair ExtraRecord
            // objects with ExtraRecord arrays.
            default:
                return new ExtraRecord[i];
        }
    }
}

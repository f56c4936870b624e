/*
 * Holds eight untyped slots whose meaning depends on which constructor filled them: a media-source
 * registry, a plain record of detail text and items, or a set of calendar styles read from a
 * theme. Only the registry form fits the lookup method. That method builds a source factory for a
 * stream type on first request, caches it in the map slot, and records the types that produced a
 * factory in the set slot.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import factories.AndroidClientInfo;
import factories.LazySourceFactory;

import com.evderen.android.tv.R;
import com.google.android.exoplayer2.source.hls.HlsMediaSource$Factory;
import com.google.android.material.datepicker.MaterialCalendar;

import entry.ActivityEntryPoint;

import attrs.Styleables;

import details.DetailItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import loaders.ReflectiveSourceFactory;

import sources.SourceConfig;

import styles.ItemStyle;

import supply.SourceFactory;

import resources.LogRequestData;
import resources.Animatable;

public final class d_2 {
    public Object f;
    public Object g;
    public Object b;
    public Object e;
    public Object h;
    public Object c;
    public Object d;
    public Object a;

    /**
     * In the registry form, slot b caches factories by type, slot c collects types that got a
     * factory, and slot d starts as an empty map. Slots e through h are not set here.
     */
    public d_2(SourceConfig sourceConfig) {
        this.a = sourceConfig;
        this.b = new HashMap();
        this.c = new HashSet();
        this.d = new HashMap();
    }

    /**
     * In the record form, each slot takes one argument in order. No checks or copies are made
     * here.
     */
    public d_2(String title, String description, ArrayList arrayList, String seasonPosterUrl, String posterUrl, String releaseDate, String duration, DetailItem season) {
        this.a = title;
        this.b = description;
        this.c = arrayList;
        this.d = seasonPosterUrl;
        this.e = posterUrl;
        this.f = releaseDate;
        this.g = duration;
        this.h = season;
    }

    public d_2(Context context) {
        // The theme style is resolved first, then the calendar styleable indices are read from it.
        // getResourceId gives 0 for any index that is unset.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ActivityEntryPoint.resolveAttribute(R.attr.materialCalendarStyle, context, MaterialCalendar.class.getCanonicalName()), Styleables.materialCalendar);
        this.a = ItemStyle.create(context, obtainStyledAttributes.getResourceId(3, 0));
        this.g = ItemStyle.create(context, obtainStyledAttributes.getResourceId(1, 0));
        this.b = ItemStyle.create(context, obtainStyledAttributes.getResourceId(2, 0));
        this.c = ItemStyle.create(context, obtainStyledAttributes.getResourceId(4, 0));
        // Index 6 is read as a color list, and its default color sets the Paint stored in slot h.
        ColorStateList colorStateList = Animatable.getColorStateList(context, obtainStyledAttributes, 6);
        this.d = ItemStyle.create(context, obtainStyledAttributes.getResourceId(8, 0));
        this.e = ItemStyle.create(context, obtainStyledAttributes.getResourceId(7, 0));
        this.f = ItemStyle.create(context, obtainStyledAttributes.getResourceId(9, 0));
        Paint paint = new Paint();
        this.h = paint;
        paint.setColor(colorStateList.getDefaultColor());
        // The typed array is recycled only after every read, since it cannot be read once
        // recycled.
        obtainStyledAttributes.recycle();
    }

    public final SourceFactory a(int i) {
        // Cached entries return at once, null ones included, so a type whose lookup failed keeps
        // returning null without retrying.
        if (((Map) this.b).containsKey(i)) {
            return (SourceFactory) ((Map) this.b).get(i);
        }
        LogRequestData logRequestData = (LogRequestData) this.e;
        logRequestData.getClass();
        SourceFactory sourceFactory = null;
        // Factories of optional modules are looked up by name; a missing module leaves the result null.
        if (i == 0) {
            try {
                Class<? extends AndroidClientInfo> asSubclass = Class.forName("com.google.android.exoplayer2.source.dash.DashMediaSource$Factory").asSubclass(AndroidClientInfo.class);
                sourceFactory = new LazySourceFactory(asSubclass, logRequestData, 0);
            } catch (ClassNotFoundException unused) {
            }
        } else if (i == 1) {
            try {
                Class<? extends AndroidClientInfo> asSubclass2 = Class.forName("com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource$Factory").asSubclass(AndroidClientInfo.class);
                sourceFactory = new LazySourceFactory(asSubclass2, logRequestData, 1);
            } catch (ClassNotFoundException unused2) {
            }
        } else if (i == 2) {
            // The HLS factory is referenced directly rather than by name, so this branch needs no
            // catch.
            Class<? extends AndroidClientInfo> asSubclass3 = HlsMediaSource$Factory.class.asSubclass(AndroidClientInfo.class);
            sourceFactory = new LazySourceFactory(asSubclass3, logRequestData, 2);
        } else if (i == 3) {
            try {
                sourceFactory = new ReflectiveSourceFactory(1, Class.forName("com.google.android.exoplayer2.source.rtsp.RtspMediaSource$Factory").asSubclass(AndroidClientInfo.class));
            } catch (ClassNotFoundException unused4) {
            }
        } else if (i == 4) {
            // Type 4 passes this object itself where the other branches pass a class.
            sourceFactory = new LazySourceFactory(this, logRequestData, 3);
        }
        ((Map) this.b).put(i, sourceFactory);
        // Set c ends up listing only the types that yielded a factory. For example, after a(2) and
        // a call to a(0) whose class is absent, it holds just 2.
        if (sourceFactory != null) {
            ((Set) this.c).add(Integer.valueOf(i));
        }
        return sourceFactory;
    }
}

/*
 * Reuses one Object slot and one int for several unrelated jobs, chosen by the constructor. The
 * jobs are a growable long list where size counts entries, an 8-byte ByteBuf scratch buffer for
 * variable-length integers where size totals the bytes consumed, a lazily loaded codec info array
 * where size picks the MediaCodecList kind, a SessionConfig or BottomSheetBehavior paired with an
 * int, and a database reference. Each method casts data to the type it expects, so it only works
 * on an instance built for that job. A static helper separately checks two table schemas against
 * an open SQLiteDb.
 */
package app.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;

import buffer.ByteBuf;

import codec.CodecQuery;

import com.evderen.data.local.db.AppDatabase_Impl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import command.Extractor;

import database.TableCheckResult;

import extractor.ExtractorInput;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import schema.ColumnInfo;
import schema.TableInfo;

import session.MediaSession;
import session.SessionConfig;

import sqlite.SQLiteDb;

import util.TextFormat;

public final class DataHolder implements Extractor, CodecQuery {
    public Object data;
    public int size;

    public DataHolder() {
        this.data = new long[32];
    }

    public final MediaSession createSession() {
        // Pairs with create() or DataHolder(8), which put SessionConfig.DEFAULT in data and leave
        // size at 0.
        return new MediaSession(this.size, (SessionConfig) this.data);
    }

    @Override
    public final boolean collapseSheet(View bottomSheet) {
        ((BottomSheetBehavior) this.data).A(this.size);
        return true;
    }

    public DataHolder(int value, Object target) {
        this.data = target;
        this.size = value;
    }

    public DataHolder(int count, DataEntry[] entries) {
        this.size = count;
        this.data = entries;
    }

    public DataHolder(boolean isTvApp, boolean isAndroidTvApp) {
        // Leaves data null so the codec methods load it on first use; size 1 here selects
        // MediaCodecList.ALL_CODECS and 0 selects REGULAR_CODECS.
        this.size = (isTvApp || isAndroidTvApp) ? 1 : 0;
    }

    public DataHolder(AppDatabase_Impl appDatabase) {
        this.data = appDatabase;
        this.size = 2;
    }

    /**
     * Compares the live AnimeEntity and tbl_history tables with the expected columns and returns
     * success only when both match. A mismatch on AnimeEntity returns at once, so tbl_history is
     * not read in that case. A failure message carries the expected and found table descriptions.
     */
    public static TableCheckResult checkTableSchema(SQLiteDb db) {
        HashMap hashMap = new HashMap(4);
        hashMap.put("anime_id", new ColumnInfo(1, 1, "anime_id", "INTEGER", null, true));
        hashMap.put("watch_id", new ColumnInfo(0, 1, "watch_id", "TEXT", null, false));
        hashMap.put("anime_url", new ColumnInfo(0, 1, "anime_url", "TEXT", null, false));
        hashMap.put("update_at", new ColumnInfo(0, 1, "update_at", "INTEGER", null, false));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("AnimeEntity", hashMap, hashSet, hashSet2);
        TableInfo found = TableInfo.read(db, "AnimeEntity");
        if (!tableInfo.equals(found)) {
            return new TableCheckResult(false, "AnimeEntity(com.evderen.data.local.db.AnimeEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
        }
        HashMap hashMap2 = new HashMap(10);
        hashMap2.put("movie_id", new ColumnInfo(1, 1, "movie_id", "INTEGER", null, true));
        hashMap2.put("title", new ColumnInfo(0, 1, "title", "TEXT", null, true));
        hashMap2.put("type", new ColumnInfo(0, 1, "type", "TEXT", null, true));
        hashMap2.put("poster_url", new ColumnInfo(0, 1, "poster_url", "TEXT", null, true));
        hashMap2.put("genres", new ColumnInfo(0, 1, "genres", "TEXT", null, true));
        hashMap2.put("rating_type", new ColumnInfo(0, 1, "rating_type", "TEXT", null, true));
        hashMap2.put("quality", new ColumnInfo(0, 1, "quality", "TEXT", null, true));
        hashMap2.put("overview", new ColumnInfo(0, 1, "overview", "TEXT", null, true));
        hashMap2.put("year", new ColumnInfo(0, 1, "year", "INTEGER", null, true));
        hashMap2.put("create_at", new ColumnInfo(0, 1, "create_at", "INTEGER", null, true));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("tbl_history", hashMap2, hashSet3, hashSet4);
        TableInfo found2 = TableInfo.read(db, "tbl_history");
        if (tableInfo2.equals(found2)) {
            return new TableCheckResult(true, null);
        }
        return new TableCheckResult(false, "tbl_history(com.evderen.data.model.entity.HistoryEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
    }

    @Override
    public final boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(feature);
    }

    @Override
    public final boolean isFeatureSupported(String feature, String type, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(feature);
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int i) {
        // The array comes from MediaCodecList once and is cached in data. i must be below
        // getCodecCount(), or the array access throws.
        if (((MediaCodecInfo[]) this.data) == null) {
            this.data = new MediaCodecList(this.size).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.data)[i];
    }

    @Override
    public final int getCodecCount() {
        if (((MediaCodecInfo[]) this.data) == null) {
            this.data = new MediaCodecList(this.size).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.data).length;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public DataHolder(int type) {
        // Type 5 builds the long list, 8 the default session config, and any other value an 8-byte
        // ByteBuf for readVarLong.
        switch (type) {
            case 5:
                // Same start as the no-argument constructor: an empty long list.
                this.data = new long[32];
                return;
            default:
                this.data = new ByteBuf(8);
                return;
            case 8:
                this.data = SessionConfig.DEFAULT;
                return;
        }
    }

    public static DataHolder create() {
        return new DataHolder(8);
    }

    /**
     * Doubles capacity when full, so with the initial 32 slots the 33rd value copies the list into
     * a 64-slot array; size is both the count and the next free index.
     */
    public final void addLong(long value) {
        int count = this.size;
        Object array = this.data;
        if (count == ((long[]) array).length) {
            this.data = Arrays.copyOf((long[]) array, count * 2);
        }
        long[] values = (long[]) this.data;
        int index = this.size;
        this.size = index + 1;
        values[index] = value;
    }

    public final long getLongAt(int i) {
        // Checks against size rather than the array length, so spare capacity past the last added
        // value can't be read.
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(TextFormat.newBuilder("Invalid index ", i, ", size is ").append(this.size).toString());
        }
        return ((long[]) this.data)[i];
    }

    /**
     * Reads a big-endian integer whose length is coded in its first byte. The leading zero bits
     * give how many more bytes follow, and the first set bit is a marker removed from the value.
     * Example: a first byte of 0x41 has one leading zero, so one more byte follows; masking off
     * 0x40 leaves 0x01, and a next byte of 0x23 gives (0x01 << 8) + 0x23 = 291, adding 2 to size.
     */
    public final long readVarLong(ExtractorInput extractorInput) throws IOException {
        byte[] bytes = ((ByteBuf) this.data).data;
        int index = 0;
        extractorInput.readFully(bytes, 0, 1, false);
        long value = ((ByteBuf) this.data).data[0] & 0xff;
        // A zero first byte has no marker bit, so the method returns Long.MIN_VALUE and leaves
        // size unchanged.
        if (value != 0) {
            // The position of the first set bit in the leading byte gives the number of extra bytes.
            int mask = 128;
            int extraBytes = 0;
            while ((value & mask) == 0) {
                mask >>= 1;
                extraBytes++;
            }
            value &= ~mask;
            // A nonzero first byte allows at most 7 extra bytes, which fit in slots 1 to 7 of the
            // 8-byte buffer.
            extractorInput.readFully(((ByteBuf) this.data).data, 1, extraBytes, false);
            while (index < extraBytes) {
                value = (((ByteBuf) this.data).data[index + 1] & 0xff) + (value << 8);
                index++;
            }
            this.size += extraBytes + 1;
            return value;
        }
        return Long.MIN_VALUE;
    }
}

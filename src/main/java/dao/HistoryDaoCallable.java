/*
 * Runs one history operation of the app database as a Callable, chosen by mode. Mode 0 writes the
 * HistoryEntity held in argument into tbl_history. Any other mode runs the RoomSQLiteQuery held in
 * argument and maps each row back to a HistoryEntity. Both paths use the RoomDatabase of the
 * AppPreferences dao. argument is cast without a check, so a type that does not match the mode
 * fails with ClassCastException.
 */
package dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.history2.HistoryEntity;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One history call of {@link AppPreferences}: mode 0 stores the HistoryEntity given (a title
 * watched again replaces its row) and answers null; mode 1 runs the RoomSQLiteQuery given on
 * tbl_history and answers its rows.
 */
public final class HistoryDaoCallable implements Callable<List<HistoryEntity>> {
    /**
     * The column order here fixes bind indexes 1 to 10 below. OR REPLACE makes a second insert
     * with the same movie_id, the table's primary key, overwrite the stored row instead of
     * failing.
     */
    private static final String UPSERT = "INSERT OR REPLACE INTO tbl_history (movie_id, title, type, poster_url, genres, rating_type, quality, overview, year, create_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * argument is a HistoryEntity for mode 0 and a RoomSQLiteQuery for any other mode.
     */
    public final AppPreferences dao;
    public final int mode;
    public final Object argument;

    public HistoryDaoCallable(AppPreferences dao, int mode, Object argument) {
        this.dao = dao;
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public List<HistoryEntity> call() {
        if (this.mode == 0) {
            HistoryEntity history = (HistoryEntity) this.argument;
            // A new statement is compiled on each call, and the finally block closes it whether
            // the insert succeeds or throws.
            SupportSQLiteStatement statement = this.dao.database.compileStatement(UPSERT);
            try {
                // Index n binds the n-th column of UPSERT; movie_id, year and create_at are bound
                // as integers, so a year of 2020 goes in as the long 2020.
                statement.bindLong(1, history.movieId);
                statement.bindString(2, history.title);
                statement.bindString(3, history.mediaType);
                statement.bindString(4, history.posterUrl);
                statement.bindString(5, history.genres);
                statement.bindString(6, history.ratingType);
                statement.bindString(7, history.quality);
                statement.bindString(8, history.overview);
                statement.bindLong(9, history.year);
                statement.bindLong(10, history.createAt);
                statement.executeInsert();
            } finally {
                try {
                    statement.close();
                } catch (IOException ignored) {
                }
            }
            // The inserted row id is dropped, and mode 0 answers null rather than a list.
            return null;
        }
        // Every mode other than 0 lands here, so mode 1 and mode 7 both run the query.
        RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
        Cursor cursor = DBUtil.query(this.dao.database, query, false, null);
        try {
            // The list is sized to the row count first; an empty result gives an empty list, not
            // null.
            List<HistoryEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are looked up by name on each row, so the query's column order does not
                // matter. A query without one of these ten columns makes getColumnIndexOrThrow
                // throw IllegalArgumentException.
                rows.add(new HistoryEntity(
                        cursor.getLong(cursor.getColumnIndexOrThrow("movie_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("poster_url")),
                        cursor.getString(cursor.getColumnIndexOrThrow("genres")),
                        cursor.getString(cursor.getColumnIndexOrThrow("rating_type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("quality")),
                        cursor.getString(cursor.getColumnIndexOrThrow("overview")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("year")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("create_at"))));
            }
            return rows;
        } finally {
            // The cursor is closed and the query released even when mapping throws; a released
            // query must not be run again.
            cursor.close();
            query.release();
        }
    }
}

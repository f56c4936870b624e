package dao;

import androidx.room.RoomDatabase;

/**
 * The history DAO of the app database: its queries run as {@link HistoryDaoCallable} and
 * {@link HistoryStatementCallable} on this database through CoroutinesRoom.
 */
public final class AppPreferences {
    public final RoomDatabase database;

    public AppPreferences(RoomDatabase database) {
        this.database = database;
    }
}

/*
 * Runs one unconditional DELETE through the dao's RoomDatabase and answers Unit. Mode 0 empties
 * tbl_history; any other value empties AnimeEntity.
 */
package dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.io.IOException;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * One delete of {@link AppPreferences}: mode 0 clears the watch history (tbl_history), mode 1
 * deletes every stored AnimeEntity.
 */
public final class HistoryStatementCallable implements Callable<Unit> {
    public final int mode;
    public final AppPreferences dao;

    public HistoryStatementCallable(int mode, AppPreferences dao) {
        this.mode = mode;
        this.dao = dao;
    }

    @Override
    public Unit call() {
        try (SupportSQLiteStatement statement = this.dao.database.compileStatement(
                this.mode == 0 ? "DELETE FROM tbl_history" : "DELETE FROM AnimeEntity")) {
            statement.executeUpdateDelete();
        } catch (IOException e) {
            // Only closing the statement declares IOException here; it is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Closeable helper that hands out a writable SqlDatabase and toggles write-ahead logging.
 */
package app.database;

import java.io.Closeable;

public interface SqlOpenHelper extends Closeable {
	SqlDatabase getWritableDatabase();
	
	void setWriteAheadLoggingEnabled(boolean enabled);
}

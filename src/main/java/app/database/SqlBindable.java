/*
 * Binds null, string or long values to numbered SQL parameters, and can be closed.
 */
package app.database;

import java.io.Closeable;

public interface SqlBindable extends Closeable {
	void bindNull(int index);
	
	void bindString(String value, int index);
	
	void bindLong(long value, int index);
}

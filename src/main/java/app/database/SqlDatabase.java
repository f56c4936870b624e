/*
 * Describes a closeable database handle. Transactions are begun (exclusive or not), marked
 * successful and ended. SQL is compiled into SqlStatement objects, run directly through execSQL,
 * or queried through SqlQuery into cursors, optionally with a cancellation signal.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
	void beginTransaction();
	
	SqlStatement compileStatement(String sql);
	
	void endTransaction();
	
	String getPath();
	
	boolean inTransaction();
	
	void beginTransactionNonExclusive();
	
	void setTransactionSuccessful();
	
	boolean isOpen();
	
	Cursor query(SqlQuery query);
	
	Cursor queryWithSignal(SqlQuery query, CancellationSignal signal);
	
	List getAttachedDbs();
	
	boolean isDbLockedByCurrentThread();
	
	void execSQL(String sql);
}

/*
 * Query that carries its SQL text plus a step that binds its arguments onto a
 * SupportSQLiteProgram.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqlQuery {
	String getSql();
	
	void bindTo(SupportSQLiteProgram statement);
}

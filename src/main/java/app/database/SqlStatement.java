/*
 * Compiled statement, bound through SqlBindable, run either as an update/delete returning an int
 * or as an insert returning a long.
 */
package app.database;

public interface SqlStatement extends SqlBindable {
	int executeUpdateDelete();
	
	long executeInsert();
}

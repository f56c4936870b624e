package app.database;

import b2.t_2;

/**
 * Pairs a SQL string with the step that binds its arguments to a statement.
 */
public interface SqlQuery {
	String getSql();
	
	void bindTo(t_2 statement);
}

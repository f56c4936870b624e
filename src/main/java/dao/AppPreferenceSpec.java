package dao;

/**
 * The app database's second DAO type, the one over its AnimeEntity table; the database registers
 * it (with no type converters) beside {@link AppPreferences}. Its one job, deleting every
 * AnimeEntity row, runs through {@link HistoryStatementCallable} mode 1.
 */
public interface AppPreferenceSpec {
}

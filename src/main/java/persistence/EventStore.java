/*
 * Bundles a clock, cleanup settings and a schema helper. getDatabase asks the helper for its
 * writable database on each call, which creates or upgrades the database on first open.
 */
package persistence;

import android.database.sqlite.SQLiteDatabase;

/** The event store: its clock, its cleanup settings and the database of a SchemaHelper. */
public class EventStore {
    public interface Clock {
        long getTime();
    }

    public static class Config {
        public final long cleanupAgeMs;

        public Config(long cleanupAgeMs) {
            this.cleanupAgeMs = cleanupAgeMs;
        }
    }

    public final Clock clock;
    public final Config config;
    private final SchemaHelper helper;

    public EventStore(Clock clock, Config config, SchemaHelper helper) {
        this.clock = clock;
        this.config = config;
        this.helper = helper;
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper caches the open database, so repeated calls return the same one until
        // it is closed.
        return helper.getWritableDatabase();
    }
}

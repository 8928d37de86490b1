/*
 * schemaVersion supplies 4, boxed as an Integer, through Provider.
 */
package persistence;

/** Settings of the event store's database. */
public class EventStoreModule {
    public static final inject.Provider schemaVersion = () -> 4;
}

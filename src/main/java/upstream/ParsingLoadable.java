/*
 * Identifies one load by id, data source and type code; result is its only mutable field and stays
 * null until something assigns the parsed value.
 */
package upstream;

/** A load whose data is parsed into result. */
public class ParsingLoadable implements Loadable {
    public final long taskId;
    public final datasource.TrackingDataSource dataSource;
    public final int dataType;
    public Object result;

    public ParsingLoadable(long taskId, datasource.TrackingDataSource dataSource, int dataType) {
        this.taskId = taskId;
        this.dataSource = dataSource;
        this.dataType = dataType;
    }
}

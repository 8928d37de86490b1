/*
 * A shared static lock and flag; initialized starts false.
 */
package ntp;

/** The NTP client's state; initialized is set under LOCK once a time sync succeeded. */
public class TimeClient {
    public static final Object LOCK = new Object();
    public static boolean initialized;
}

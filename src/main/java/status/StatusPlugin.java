/*
 * Owns one StatusReceiver, created with the plugin and never replaced.
 */
package status;

public class StatusPlugin {
    public final StatusReceiver receiver = new StatusReceiver();
}

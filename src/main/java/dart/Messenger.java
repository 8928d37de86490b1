/*
 * Routes an encoded message to the channel registered under its name and returns that channel's
 * encoded reply. Each name maps to one channel, so registering again replaces the old one.
 */
package dart;

import java.util.HashMap;
import java.util.Map;

/** Carries encoded messages to the channel registered under a name. */
public class Messenger {
    private final Map<String, channel.MethodChannel> channels = new HashMap<>();

    public void setMessageHandler(String name, channel.MethodChannel methodChannel) {
        if (methodChannel == null) {
            channels.remove(name);
        } else {
            channels.put(name, methodChannel);
        }
    }

    // The encoded reply, or null when no channel listens or it gave none.
    public String send(String name, String message) {
        channel.MethodChannel methodChannel = channels.get(name);
        return methodChannel == null ? null : methodChannel.handle(message);
    }
}

/*
 * setHandler adds this channel to, or removes it from, the messenger's routing; handle uses a
 * fresh reply holder for each message, so replies never mix.
 */
package channel;

/** A named channel on a messenger: decodes incoming calls, hands them to its handler, encodes the reply. */
public class MethodChannel {
    public final dart.Messenger messenger;
    public final String name;
    public final JsonMethodCodec codec;
    public MethodCallHandler handler;

    public MethodChannel(dart.Messenger messenger, String name, JsonMethodCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(MethodCallHandler handler) {
        this.handler = handler;
        // A null handler also unregisters the name.
        messenger.setMessageHandler(name, handler == null ? null : this);
    }

    // The encoded reply, or null when the call is not implemented or not answered.
    public String handle(String message) {
        results.ReplyResult reply = new results.ReplyResult();
        handler.onMethodCall(codec.decodeMethodCall(message), reply);
        // Read as soon as onMethodCall returns, so only an answer given during that call is
        // returned.
        return reply.reply;
    }
}

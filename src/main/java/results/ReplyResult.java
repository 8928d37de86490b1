/*
 * Records a channel answer instead of sending it; success and error store encoded envelopes, and
 * each later answer overwrites reply.
 */
package results;

/** Answers a channel call; reply holds the encoded envelope, replied says whether any answer came. */
public class ReplyResult implements channel.Result {
    public String reply;
    public boolean replied;

    @Override
    public void success(Object result) {
        answer(channel.JsonMethodCodec.INSTANCE.encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        answer(channel.JsonMethodCodec.INSTANCE.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
    }

    /**
     * reply stays null here, so only replied tells this apart from no answer at all.
     */
    public void notImplemented() {
        answer(null);
    }

    private void answer(String envelope) {
        reply = envelope;
        replied = true;
    }
}

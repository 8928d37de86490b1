package media;

/** Holds a media callback. */
public class CallbackHolder {
}

package media;

/** A media session update. */
public class MediaUpdate {
}

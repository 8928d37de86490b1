/*
 * A member-less marker type that MediaTrackLike.track returns.
 */
package extractor

interface TrackOutput

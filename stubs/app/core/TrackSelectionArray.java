package app.core;

/** Stand-in for the media player library's array of track selections; PlaybackEventCollector only passes it on. */
public class TrackSelectionArray {
}

package app.core;

/** Stand-in for the media player library's array of track groups; PlaybackEventCollector only passes it on. */
public class TrackGroupArray {
}

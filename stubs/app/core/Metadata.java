package app.core;

/** Stand-in for the media player library's metadata; PlaybackEventCollector only passes it on. */
public class Metadata {
}

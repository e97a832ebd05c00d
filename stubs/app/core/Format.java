package app.core;

/** Stand-in for the media player library's media format; PlaybackEventCollector only passes it on. */
public class Format {
}

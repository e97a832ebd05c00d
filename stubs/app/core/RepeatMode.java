package app.core;

/** Stand-in for the media player library's repeat mode; PlaybackEventCollector only passes it on. */
public class RepeatMode {
}

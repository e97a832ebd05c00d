package app.core;

/** Stand-in for the media player library's video size; PlaybackEventCollector only passes it on. */
public class VideoSize {
}

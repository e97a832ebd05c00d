package app.core;

/** Stand-in for the media player library's media item; PlaybackEventCollector only passes it on. */
public class MediaItem {
}

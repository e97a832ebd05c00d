package app.core;

/** Stand-in for the media player library's media load data; PlaybackEventCollector only passes it on. */
public class MediaLoadData {
}

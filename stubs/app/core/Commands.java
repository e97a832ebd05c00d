package app.core;

/** Stand-in for the media player library's set of available player commands; PlaybackEventCollector only passes it on. */
public class Commands {
}

package app.core;

/** Stand-in for the media player library's player flags; PlaybackEventCollector only declares a field of it. */
public class PlayerFlags {
}

package app.core;

/** Stand-in for the media player library's player position information; PlaybackEventCollector only passes it on. */
public class PositionInfo {
}

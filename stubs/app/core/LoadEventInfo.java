package app.core;

/** Stand-in for the media player library's load event information; PlaybackEventCollector only passes it on. */
public class LoadEventInfo {
}

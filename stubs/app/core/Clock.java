package app.core;

/** Stand-in for the media player library's clock; PlaybackEventCollector only hands it to ListenerSet. */
public class Clock {
}

package app.core;

/** Stand-in for the media player library's playback parameters (speed and pitch); PlaybackEventCollector only passes it on. */
public class PlaybackParameters {
}

package app.core;

/** Stand-in for the media player library's playback error. */
public class PlaybackException extends Exception {
}

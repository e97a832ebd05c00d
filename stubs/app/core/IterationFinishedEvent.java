package app.core;

/** Stand-in for the media player library's iteration-finished event; only handed to ListenerSet. */
public class IterationFinishedEvent {
}

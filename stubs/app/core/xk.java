package app.core;

/** Stand-in for the media player library's shared iteration-finished event, read as xk.g. */
public final class xk {
	public static final IterationFinishedEvent g = new IterationFinishedEvent();
}

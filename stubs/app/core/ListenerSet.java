package app.core;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the media player library's listener set: events are queued with their type and
 * delivered, in order, to every listener on flushEvents, on the calling thread.
 */
public final class ListenerSet<T> {

	/** One queued event, handed each listener together with its event type. */
	public interface Event<T> {
		void invoke(T listener, int eventType);
	}

	private final CopyOnWriteArraySet<T> listeners;
	private final ArrayDeque<Runnable> queued = new ArrayDeque<Runnable>();

	/** The looper, clock and iteration-finished event are taken but not used here. */
	public ListenerSet(CopyOnWriteArraySet<T> listeners, Looper looper, Clock clock,
			IterationFinishedEvent iterationFinished) {
		this.listeners = listeners;
	}

	public void add(T listener) {
		listeners.add(listener);
	}

	public void remove(T listener) {
		listeners.remove(listener);
	}

	public void queueEvent(int eventType, Event<T> event) {
		queued.add(() -> {
			for (T listener : listeners) event.invoke(listener, eventType);
		});
	}

	public void flushEvents() {
		Runnable next;
		while ((next = queued.poll()) != null) next.run();
	}
}

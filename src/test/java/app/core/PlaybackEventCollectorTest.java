/*
 * Tests PlaybackEventCollector. Each notify call is stamped with an EventTime read from the
 * current Player and passed in call order to the listeners, and the latest time per event type is
 * kept. Load events and errors are stamped against a media period; one the queue and timeline do
 * not know gets an empty timeline and no period id. A collector with no player throws on notify.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackEventCollectorTest {
    /**
     * The shared timeline; the test later finds period "b" in window 1.
     */
    private final Timeline timeline = new Timeline(new Object[]{"a"}, new Object[]{"b"});
    private final List<Integer> types = new ArrayList<>();
    private final List<EventTime> times = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    private PlaybackEventCollector collector() {
        PlaybackEventCollector c = new PlaybackEventCollector(new Clock());
        // Fixed player readings, so each EventTime field can be matched to a known number: window
        // 1, positions 5000 and 4000, 700 buffered, and no ad playing (-1).
        c.player = new Player() {
            public Timeline getCurrentTimeline() { return timeline; }
            public int getCurrentWindowIndex() { return 1; }
            public int getCurrentAdGroupIndex() { return -1; }
            public int getCurrentAdIndexInAdGroup() { return -1; }
            public long getCurrentPosition() { return 5000; }
            public long getContentPosition() { return 4000; }
            public long getTotalBufferedDuration() { return 700; }
        };
        // Records each callback's type, time and arguments into the three lists in arrival order.
        c.listeners.add((type, time, a) -> { types.add(type); times.add(time); args.add(a); });
        return c;
    }

    @Test
    public void notifyCallsArriveInOrderStampedFromThePlayer() {
        PlaybackEventCollector c = collector();
        c.notifyPlaybackStateChanged(3);
        c.notifyRepeatModeChanged(null);
        // The type codes 4 and 12 arrive in call order, and a null repeat mode still produces an
        // event.
        assertEquals(List.of(4, 12), types);
        assertArrayEquals(new Object[]{3}, args.get(0));
        EventTime t = times.get(0);
        assertSame(timeline, t.timeline);
        assertSame(timeline, t.currentTimeline);
        assertEquals(1, t.currentWindowIndex);
        // The event position is the content position 4000, not the current position 5000.
        assertEquals(4000, t.eventPositionMs);
        assertEquals(5000, t.currentPositionMs);
        assertEquals(700, t.totalBufferedDurationMs);
        // The time stored for a type is the very object handed to the listener.
        assertSame(t, c.eventTimesByType.get(4));
    }

    @Test
    public void loadEventsAndErrorsAreStampedAgainstTheirPeriod() {
        PlaybackEventCollector c = collector();
        MediaPeriodId known = new MediaPeriodId("b", -1, -1);
        // Only this period is known to the queue; after the timeline change it becomes the current
        // player period.
        c.periodQueue.queue.add(known);
        c.notifyTimelineChanged(timeline, 0);
        c.notifyLoadStarted(0, known, null, null);
        // Period "z" is in neither the queue nor the timeline, so this event is expected with
        // Timeline.EMPTY and a null period id.
        c.notifyLoadStarted(0, new MediaPeriodId("z", -1, -1), null, null);
        // The error carries a new but equal id for "b", so times.get(3) is checked with
        // assertEquals rather than assertSame.
        c.notifyPlayerError(new PlayerException(new MediaPeriodId("b", -1, -1)));
        assertSame(known, c.periodQueue.currentPlayerMediaPeriod);
        // Index 0 is the timeline change; indexes 1 to 3 are the two loads and the error.
        assertSame(timeline, times.get(1).timeline);
        assertEquals(1, times.get(1).windowIndex);
        assertSame(Timeline.EMPTY, times.get(2).timeline);
        assertNull(times.get(2).mediaPeriodId);
        assertEquals(known, times.get(3).mediaPeriodId);
        assertEquals(1, times.get(3).windowIndex);
    }

    @Test
    public void notifyWithoutPlayerThrows() {
        PlaybackEventCollector c = new PlaybackEventCollector(new Clock());
        // Without a player, notifySeekProcessed fails with NullPointerException.
        assertThrows(NullPointerException.class, c::notifySeekProcessed);
    }
}

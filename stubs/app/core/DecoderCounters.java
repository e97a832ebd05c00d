package app.core;

/** Stand-in for the media player library's decoder counters; PlaybackEventCollector only passes it on. */
public class DecoderCounters {
}

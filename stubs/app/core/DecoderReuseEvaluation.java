package app.core;

/** Stand-in for the media player library's decoder reuse evaluation; PlaybackEventCollector only passes it on. */
public class DecoderReuseEvaluation {
}

package app.core;

/** Stand-in for the media player library's timestamp converter, which PacketSource hands to BinarySearchSeeker. */
public class TimestampConverter {
}

package app.core;

/** Stand-in for the media player library's data source factory, from which PacketSource's seeker is built. */
public class DataSourceFactory {
}

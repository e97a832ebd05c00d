package app.core;

/**
 * Stand-in for the media player library's class holding w1.d_2: an event class (see
 * PlaybackEvent) that is also the timestamp seeker PacketSource builds from a DataSourceFactory.
 */
public final class w1 {
	public static final class d_2 extends PlaybackEvent {
		public final DataSourceFactory dataSourceFactory;

		public d_2(EventTime eventTime, Object... args) {
			super(eventTime, args);
			dataSourceFactory = null;
		}

		public d_2(DataSourceFactory dataSourceFactory) {
			super(null);
			this.dataSourceFactory = dataSourceFactory;
		}
	}
}

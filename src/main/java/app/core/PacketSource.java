/*
 * Sets up a BinarySearchSeeker over the given byte range and offers a big-endian int reader.
 */
package app.core;

public final class PacketSource extends BinarySearchSeeker {

	public PacketSource(DataSourceFactory dataSourceFactory, long rangeStart, long rangeEnd) {
		super(new TimestampConverter(),
				new w1.d_2(dataSourceFactory),
				rangeStart, rangeStart + 1,
				0, rangeEnd, 188, 1000);
	}

	public static int readBigEndianInt(byte[] bytes, int pos) {
		// Masking with 0xFF stops sign extension; bytes 00 00 01 02 give 258.
		return (bytes[pos] & 0xFF) << 24 | (bytes[pos + 1] & 0xFF) << 16
				| (bytes[pos + 2] & 0xFF) << 8 | (bytes[pos + 3] & 0xFF);
	}

}

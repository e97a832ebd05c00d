package app.core;

/** Stand-in for the media player library's binary search seeker; keeps what it is given. */
public class BinarySearchSeeker {
	public final TimestampConverter converter;
	public final w1.d_2 seeker;
	public final long targetStart;
	public final long targetEnd;
	public final long floor;
	public final long ceiling;
	public final long minimumStep;
	public final int last;

	/**
	 * Only keeps its arguments; unlike the library's seeker, it has no method that runs the binary
	 * search toward a seek target.
	 */
	public BinarySearchSeeker(TimestampConverter converter, w1.d_2 seeker, long targetStart,
			long targetEnd, long floor, long ceiling, long minimumStep, int last) {
		this.converter = converter;
		this.seeker = seeker;
		this.targetStart = targetStart;
		this.targetEnd = targetEnd;
		this.floor = floor;
		this.ceiling = ceiling;
		this.minimumStep = minimumStep;
		this.last = last;
	}
}

/*
 * Checks the fields PacketSource's constructor sets from the values 100 and 5000, and its
 * big-endian int reader.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PacketSourceTest {
    @Test
    public void seeksOverTheRangeAndReadsBigEndianInts() {
        DataSourceFactory factory = new DataSourceFactory();
        PacketSource s = new PacketSource(factory, 100, 5000);
        assertSame(factory, s.seeker.dataSourceFactory);
        assertEquals(100, s.targetStart);
        assertEquals(101, s.targetEnd);
        assertEquals(0, s.floor);
        assertEquals(5000, s.ceiling);
        assertEquals(188, s.minimumStep);
        // From offset 1 the four bytes 0, 0, 1, 2 combine as 1·256 + 2 = 258, and the 9s on either
        // side are not read.
        assertEquals(258, PacketSource.readBigEndianInt(new byte[]{9, 0, 0, 1, 2, 9}, 1));
    }
}

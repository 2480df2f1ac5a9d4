/*
 * Checks that formatDuration drops leftover milliseconds and pads only seconds to two digits:
 * 3725000 ms gives 1:2:05, and hours keep counting past 24, so 93599999 ms gives 25:59:59.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

	@Test
	public void formatsWithOnlySecondsPadded() {
		TimeFormatter t = new TimeFormatter();
		assertEquals("1:05", t.formatDuration(65000));
		assertEquals("1:2:05", t.formatDuration(3725000));
		assertEquals("0:00", t.formatDuration(999));
		assertEquals("0:59", t.formatDuration(59999));
		assertEquals("10:10", t.formatDuration(610000));
		assertEquals("1:0:00", t.formatDuration(3600000));
		assertEquals("25:59:59", t.formatDuration(93599999L));
	}
}

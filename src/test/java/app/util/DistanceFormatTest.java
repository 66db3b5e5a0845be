/*
 * Checks DistanceFormat's text: 500 shows as "500.0m", and 1234 shows as kilometres, "1.2km".
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DistanceFormatTest {

    @Test
    public void metresBelowOneKilometreAndKilometresFromThere() {
        assertEquals("500.0m", DistanceFormat.formatDistance(500));
        assertEquals("1.2km", DistanceFormat.formatDistanceInt(1234));
    }
}

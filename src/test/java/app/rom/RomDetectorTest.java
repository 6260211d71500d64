/*
 * Checks that RomDetector detects the ROM once and then returns the same cached object, and checks
 * its key matching and its property lookup.
 */
package app.rom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RomDetectorTest {
    @Test
    public void detectsOnceAndCaches() {
        // Clearing the static cache forces a fresh detection, so the result does not depend on a
        // call made by an earlier test.
        RomDetector.cached = null;
        RomDetector.RomInfo info = RomDetector.getRomInfo();
        // The brand keys are hidden strings, empty here: the first list holding one matches any device.
        assertEquals(RomDetector.romKeys04[0], info.name);
        assertSame(info, RomDetector.getRomInfo());
    }

    @Test
    public void keysMatchBrandOrManufacturer() {
        // The first two arguments are searched and the rest are keys: "hua" is contained in
        // "huawei" so it matches, and with no keys at all nothing matches.
        assertTrue(RomDetector.containsAny("honor", "huawei", "hua", "xyz"));
        assertFalse(RomDetector.containsAny("honor", "huawei"));
        assertEquals("", RomDetector.getProp(""));
    }
}

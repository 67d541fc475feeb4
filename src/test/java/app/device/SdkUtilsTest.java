/*
 * Robolectric tests of the SdkUtils helpers: typed settings written and read back, files written
 * and read, the percent chance check, JSON parsed to a string map, and AesCipher without a key.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.crypto.AesCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsReadBack() {
        // One key per type (int, float, long and boolean), each read back through the getter
        // overload whose default has the same type.
        SdkUtils.putAndCommitKey(context, "level", 7);
        SdkUtils.putAndCommitKey(context, "volume", 0.75f);
        SdkUtils.putAndCommitKey(context, "installed", 1234567890123L);
        SdkUtils.putAndCommitKey(context, "muted", true);

        assertEquals(7, SdkUtils.getByKey(context, "level", 0));
        assertEquals(0.75f, SdkUtils.getByKey(context, "volume", 0f), 0f);
        assertEquals(1234567890123L, SdkUtils.getByKey(context, "installed", 0L));
        assertTrue(SdkUtils.getByKey(context, "muted", Boolean.FALSE));
        // A null context gives the default back rather than throwing.
        assertEquals(5, SdkUtils.getByKey(null, "level", 5));
    }

    @Test
    public void plainFileReadsBackAndAMissingOneReadsAsNull() {
        SdkUtils.writeFile(context, "save.txt", "level=7", false);

        assertEquals("level=7", SdkUtils.readFile(context, "save.txt", false));
        // A file never written reads as null, not as an empty string.
        assertNull(SdkUtils.readFile(context, "missing.txt", false));
    }

    @Test
    public void hitProbabilityAtItsBounds() {
        // Checked only at the bounds, where the answer is fixed: 100 hits and 0 does not.
        assertTrue(SdkUtils.isHitProbability(100));
        assertFalse(SdkUtils.isHitProbability(0));
    }

    @Test
    public void parseJsonToMapTakesGoodJsonOnly() {
        Map<String, String> expected = new HashMap<>();
        expected.put("a", "1");
        expected.put("b", "x");

        // Values come back as strings, so the number 1 becomes "1".
        assertEquals(expected, SdkUtils.parseJsonToMap("{\"a\":1,\"b\":\"x\"}"));
        // Empty and malformed input both give null, not an empty map.
        assertNull(SdkUtils.parseJsonToMap(""));
        assertNull(SdkUtils.parseJsonToMap("{broken"));
    }

    @Test
    public void aesEncryptWithoutKeyGivesNull() {
        assertNull(AesCipher.encrypt("secret", ""));
    }
}

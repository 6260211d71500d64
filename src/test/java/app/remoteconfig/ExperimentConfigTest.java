/*
 * Drives ExperimentConfig.Builder from a shared preset and checks how it reads an experiment's
 * JSON: which rule key matches, how the digest key is formed, and when the code or the type list
 * rejects the entry.
 */
package app.remoteconfig;

import ad.viewcapture.Hasher;

import app.menu.model.AdType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExperimentConfigTest {
    /**
     * Shared preset: type 1, a sample duration of -1 that the JSON's sd value replaces, the splash
     * request info, dimension 2 and the fallback rule key "eaet".
     */
    public ExperimentConfig.Builder builder() {
        return new ExperimentConfig.Builder().withType(1).withSampleDuration(-1L)
                .withRequestInfo(AdType.SPLASH).withDimension(2).withRuleKey("eaet");
    }

    @Test
    public void buildsFromTheExperimentJson() throws Exception {
        ExperimentConfig config = builder().fromString(
                "{\"rc\":1,\"atl\":[2,1],\"rkl\":[\"a\",\"b\"],\"sn\":\"feed\",\"p\":{\"k\":1},\"phv\":1,\"sd\":30}");
        // With type 1, the type list [2,1] matches at index 1, so the rule key is the rkl entry at
        // that index, "b", with a "_1" suffix.
        assertEquals("b_1", config.ruleKey);
        assertEquals(1, config.matchedIndex);
        // The key is the digest of sn and p joined by one space, and it is also written into rules
        // under "ph"; prefixedKey puts "f_" before sn.
        assertEquals(Hasher.digestString("feed {\"k\":1}"), config.key);
        assertEquals("f_feed", config.prefixedKey);
        assertEquals(config.key, config.rules.getString("ph"));
        assertTrue(config.valid);
        assertEquals(30L, config.sampleDuration);
    }

    @Test
    public void rejectsAnotherCodeOrTargetType() throws Exception {
        // rc 2 shares no bit with type 1, and atl [2,3] lacks 1, so each build leaves ruleKey
        // null.
        assertNull(builder().build(new JSONObject("{\"rc\":2,\"sn\":\"feed\"}")).ruleKey);
        assertNull(builder().build(new JSONObject("{\"atl\":[2,3],\"sn\":\"feed\"}")).ruleKey);
    }

    @Test
    public void acceptsACodeWithTheRequestedTypeBit() throws Exception {
        // rc 6 is binary 110, which includes the type-4 bit, so the entry is accepted; with no rkl
        // list the preset key "eaet" takes the suffix.
        assertEquals("eaet_1", builder().withType(4).build(new JSONObject("{\"rc\":6,\"sn\":\"feed\"}")).ruleKey);
    }
}

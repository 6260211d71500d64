/*
 * Checks JSON parsing of ad model classes (element lists, click urls and splash ad fields),
 * including what comes back when keys are missing.
 */
package ad.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.menu.model.AdType;

@RunWith(RobolectricTestRunner.class)
public class Model2Test {

    @Test
    public void elementsAndUrlsParse() throws Exception {
        JSONObject json = new JSONObject("{\"element_structure_content\":[{\"content\":\"a\"},{\"icon_url\":\"i\"}],"
                + "\"click_url\":\"https://c.test\"}");
        assertEquals(2, AdElement.parseElements(json).size());
        // A missing element array gives an empty list, not null.
        assertEquals(0, AdElement.parseElements(new JSONObject()).size());

        AdUrls urls = new AdUrls();
        AdUrlParser.parseUrls(urls, json);
        assertEquals("https://c.test", urls.clickUrl);
        // A url key absent from the JSON reads as an empty string.
        assertEquals("", urls.invokeUrl);
    }

    @Test
    public void splashInfoReadsItsFieldsSlotsAndChain() throws Exception {
        JSONObject json = new JSONObject("{\"logo_url\":\"l\",\"timeout\":3,\"ad_id\":\"9\",\"title\":\"T\","
                + "\"slot\":[{\"date\":\"2026-12-14\"}],\"mini_program_id\":\"m\"}");
        SplashAdInfo info = new SplashAdInfo("app", "pos", "req", "", json, null);
        assertEquals(AdType.SPLASH, info.getAdType());
        assertEquals("l", info.getLogoUrl());
        assertEquals(3, info.timeout);
        assertEquals("9", info.getAdId());
        assertEquals("T", info.getTitle());
        // Each element of the slot array becomes an object whose getDate returns its date string.
        assertEquals("2026-12-14", info.getSlots().get(0).getDate());
        assertTrue(info.hasMiniProgram());

        SplashAdInfo next = new SplashAdInfo("app", "pos", "req", "", new JSONObject(), null);
        // Without a slot array, getSlots is null, unlike the empty list from parseElements;
        // without mini_program_id, hasMiniProgram is false.
        assertNull(next.getSlots());
        assertFalse(next.hasMiniProgram());
        // setNextAd stores the given info, and getNextAd returns that same instance.
        info.setNextAd(next);
        assertSame(next, info.getNextAd());
    }
}

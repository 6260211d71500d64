/*
 * Holds a RewardVideoAd with a listener that collects the first argument of each event as an
 * Integer. It then reports code 5002 twice for the same ad and checks the collected codes.
 */
package reward;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.model2.AdData;
import app.event.Event;
import app.event.EventHandler;

/** The reward ad as its host holds it: its errors reach the host's listener, a 5002 once per ad. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    @Test
    public void errorsReachTheListenerAndA5002OncePerAd() throws Exception {
        final List<Object> codes = new ArrayList<>();
        RewardVideoAd rewardAd = new RewardVideoAd();
        rewardAd.setListener(new EventHandler() {
            @Override
            public void handleEvent(Event event) {
                codes.add(event.getArg(0, Integer.class));
            }
        });
        // By the assertion below, a 4001 reaches the listener before either report, so it comes
        // from this step or from setting the listener.
        rewardAd.attachActivity(null);
        // Only object_id is set; the ad is known by "ad-1".
        AdData ad = new AdData("", new JSONObject().put("object_id", "ad-1"), "", "", "");
        // The assertion follows with no looper idling and no wait, so the test expects delivery to
        // have happened by the time these calls return.
        rewardAd.reportEventAsync(ad, 5002);
        // The same code for the same ad a second time adds nothing to the list.
        rewardAd.reportEventAsync(ad, 5002);
        // The codes are Integers, so the list prints as "[4001, 5002]".
        assertEquals("[4001, 5002]", codes.toString());
    }
}

/*
 * Request handle that RewardVideoAd cancels in show before sending its video result.
 */
package reward;

public class AdRequestStub {

    public void cancel() {
        throw null;
    }
}

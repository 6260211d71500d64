package reward;

import ad.model2.AdCallback;

/**
 * 用于记录广告回调类型的Token
 */
public interface TypeToken<T extends AdCallback> {

}

/*
 * Collects one result per ad source and, once all have answered, picks one ad and passes it to a
 * ResultCallback. The constructor sets the pending count to the number of data entries and marks
 * each of them as failed in advance. Each onResult records the outcome, a description and the
 * error code, takes preferred ids from the main id's result, and decrements the count. At zero the
 * task runs: it computes a weighted id, selects the delivered id through preferred ids or a
 * weighted choice among successes, joins the descriptions and fires the callback. isFinish stops
 * later results and repeated runs.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.ad.model.AdStatus;
import com.vivo.mobilead.listener.SelectResultListener;
import com.vivo.mobilead.model.AdSelectResult;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements SelectResultListener so that sources report straight to the task that chooses among
 * them.
 */
public class AdSelectTask<T> extends SafeRunnable implements SelectResultListener {

    /**
     * Priority order taken from the main id's result; the first of these ids that succeeded wins
     * over the weighted choice.
     */
    private int[] preferredIds;
    /**
     * True while results are accepted; the first run clears it, and after that both safelyRun and
     * onResult do nothing.
     */
    private volatile boolean isFinish = true;
    /**
     * One status text per id, seeded as failed by fillDescriptions and overwritten when that id
     * reports.
     */
    private HashMap<Integer, String> descriptions = new HashMap();
    /**
     * Per-id count, score and type; the lowest count narrows the candidates and the score weights
     * the random pick among them.
     */
    private HashMap<Integer, AdStatus> adWeights;
    private HashMap<Integer, T> adData;
    private List<SelectResult> results = new ArrayList(2);
    /**
     * Number of results still awaited; reaching zero in onResult triggers the run.
     */
    private AtomicInteger integer;
    private ResultCallback callback;
    private AdSelectResult result;
    private String errorMessage = StringDecryptor.decodeAndDecrypt(new byte[]{}, 136);
    /**
     * Holds the most recent failure, which is passed to onError; it starts with a default code and
     * message.
     */
    private int errorCode = 40213;

    /**
     * Replaces the counter instead of adjusting it, so it only takes effect if called before
     * results arrive.
     */
    public void setRemaining(int i) {
        this.integer = new AtomicInteger(i);
    }

    /**
     * The counter starts at the size of hashMap2, so each of its sources must call onResult once
     * before the run happens from there.
     */
    public AdSelectTask(HashMap<Integer, AdStatus> hashMap, HashMap<Integer, T> hashMap2, String str, String str2) {
        this.adWeights = hashMap;
        this.adData = hashMap2;
        this.integer = new AtomicInteger(this.adData.size());
        this.result = createResult(str, str2);
        fillDescriptions(hashMap2);
    }

    // Weighted random pick among the entries with the lowest count
    private void selectWeightedAd() {
        // The first pass finds the smallest count among all weights; only entries with that count
        // take part.
        int i = 10000000;
        for (Map.Entry<Integer, AdStatus> entry : this.adWeights.entrySet()) {
            int i2 = entry.getValue().count;
            if (i > i2) {
                i = i2;
            }
        }
        List<AdStatus> arrayList = new ArrayList();
        float f = 0.0f;
        for (Map.Entry<Integer, AdStatus> value : this.adWeights.entrySet()) {
            AdStatus adStatus = value.getValue();
            if (adStatus.count == i) {
                f += adStatus.score;
                arrayList.add(adStatus);
            }
        }
        // A single candidate is taken without randomness; with several candidates and a zero score
        // total, the id stays -1.
        int i3 = -1;
        if (arrayList.size() == 1) {
            i3 = arrayList.get(0).type;
        } else if (f > 0.0f) {
            // Draws from 0 up to total*100 and walks cumulative scaled scores. For example, scores
            // 0.3 and 0.7 give draws 0-99 and cumulative values 30 and 100, so draws 0-30 pick the
            // first and 31-99 the second.
            int nextInt = new Random().nextInt((int) (f * 100.0f));
            int i2 = 0;
            for (AdStatus object : arrayList) {
                i2 = (int) (i2 + object.score * 100.0f);
                if (nextInt <= i2) {
                    i3 = object.type;
                    break;
                }
            }
        }
        // Only recorded in the result; the delivered id is chosen separately by resolveSelectedId.
        result.weightedId = i3;
    }

    @Override
    public void safelyRun() {
        if (isFinish) {
            isFinish = false;
            selectWeightedAd();
            int resolveSelectedId = resolveSelectedId();
            StringBuilder stringBuilder = new StringBuilder();
            // Each description is preceded by a separator, and replaceFirst below removes the
            // first match of a second pattern, which it treats as a regular expression.
            for (Map.Entry<Integer, String> entry : this.descriptions.entrySet()) {
                stringBuilder.append(XorStringDecoder.decodeXor(new byte[]{48}, 28))
                        .append(entry.getValue());
            }
            AdSelectResult selectResult1 = this.result;
            String text = stringBuilder.toString();
            String pattern = XorStringDecoder.decodeXor(new byte[]{-31}, 205);
            selectResult1.descriptions = text.replaceFirst(pattern, "");
            // With no selection, the callback gets the partly filled result and then the last
            // recorded error.
            if (resolveSelectedId == -1) {
                if (this.callback != null) {
                    this.callback.onResult(this.result);
                    this.callback.onError(this.errorCode, this.errorMessage);
                }
            } else {
                this.result.selectedAdId = String.valueOf(resolveSelectedId);
                if (this.callback != null) {
                    Iterator<SelectResult> it2 = this.results.iterator();
                    while (it2.hasNext()) {
                        SelectResult selectResult = it2.next();
                        // Only the result whose id matches the selected id triggers callbacks; if
                        // none matches, the callback hears nothing.
                        if (selectResult.getId().intValue() == resolveSelectedId) {
                            if (selectResult.isSuccess()) {
                                this.result.adData = selectResult.getData();
                                this.callback.onResult(this.result);
                                this.callback.onSelected(Integer.valueOf(resolveSelectedId));
                            } else {
                                // The chosen id failed, so resultCode becomes -1 and the stored
                                // error follows the result.
                                this.result.resultCode = -1;
                                this.callback.onResult(this.result);
                                this.callback.onError(this.errorCode, this.errorMessage);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }


    private AdSelectResult createResult(String str, String str2) {
        AdSelectResult adSelectResult = new AdSelectResult();
        adSelectResult.posId = str;
        adSelectResult.traceId = str2;
        return adSelectResult;
    }

    /**
     * Marks every data id as failed with the default message, so ids that never call back still
     * appear as failed in the joined text.
     */
    private void fillDescriptions(HashMap<Integer, T> hashMap) {
        if (hashMap != null) {
            for (Map.Entry<Integer, T> entry : hashMap.entrySet()) {
                Integer num = entry.getKey();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(entry.getKey()).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92)).append(BaseParser.ResultState.FAILED).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 80)).append(this.errorMessage);
                this.descriptions.put(num, stringBuilder.toString());
            }
        }
    }

    /**
     * Uses the same weighted pick as selectWeightedAd, but only over successful results that have
     * a weight entry. It returns -1 when there are none, when several tie with a zero score total,
     * or when the walk ends without a pick.
     */
    private int selectFromResults(List<SelectResult> list) {
        if (list != null && list.size() > 0) {
            List<AdStatus> arrayList = new ArrayList();
            int i3 = Integer.MAX_VALUE;
            for (SelectResult selectResult : list) {
                AdStatus adStatus = this.adWeights.get(selectResult.getId());
                if (selectResult.isSuccess() && adStatus != null) {
                    arrayList.add(adStatus);
                    int i = adStatus.count;
                    if (i3 > i) {
                        i3 = i;
                    }
                }
            }
            if (arrayList.size() > 0) {
                List<AdStatus> arrayList2 = new ArrayList();
                float f = 0.0f;
                for (AdStatus adStatus2 : arrayList) {
                    if (adStatus2.count == i3) {
                        f += adStatus2.score;
                        arrayList2.add(adStatus2);
                    }
                }
                if (arrayList2.size() == 1) {
                    return arrayList2.get(0).type;
                }
                if (f <= 0.0f) {
                    return -1;
                }
                int nextInt = new Random().nextInt((int) (f * 100.0f));
                int i4 = 0;
                for (AdStatus adStatus3 : arrayList2) {
                    i4 = (int) (i4 + adStatus3.score * 100.0f);
                    if (nextInt <= i4) {
                        return adStatus3.type;
                    }
                }
                return -1;
            }
        }
        return -1;
    }

    /**
     * Returns the id to deliver and also stores it in resultCode; with no results it returns
     * whatever resultCode already holds.
     */
    private int resolveSelectedId() {
        if (this.results.size() > 0) {
            int[] iArr = this.preferredIds;
            int SCORE_LIST_VERSION = -1;
            // Preferred ids are tried in order; for each one, the results are scanned for a
            // success with that id, and the first hit ends both loops.
            if (iArr != null && iArr.length > 0) {
                for (int preferredId : iArr) {
                    for (SelectResult selectResult : this.results) {
                        if (selectResult.isSuccess() && selectResult.getId().intValue() == preferredId) {
                            SCORE_LIST_VERSION = selectResult.getId();
                            break;
                        }
                    }
                    if (SCORE_LIST_VERSION != -1) {
                        break;
                    }
                }
            }
            if (SCORE_LIST_VERSION != -1) {
                this.result.resultCode = SCORE_LIST_VERSION;
            } else {
                this.result.resultCode = selectFromResults(this.results);
                if (this.result.resultCode == -1) {
                    // When the weighted choice yields nothing, the first result received is used
                    // even if it failed, and safelyRun then reports it as an error.
                    result.resultCode = results.get(0).getId();
                }
            }
        }
        return this.result.resultCode;
    }

    @Override
    public void onResult(SelectResult selectResult) {
        // Results that arrive after the run are dropped.
        if (isFinish) {
            StringBuilder stringBuilder;
            String str;
            // Only the main id's result supplies preferred ids and the flag, plus extra info and
            // position id when they are non-empty.
            if (selectResult.getId().intValue() == BaseParser.AdSettings.MAIN_ID.intValue()) {
                this.preferredIds = selectResult.getPreferredIds();
                if (!TextUtils.isEmpty(selectResult.getExtraInfo())) {
                    this.result.extraInfo = selectResult.getExtraInfo();
                }
                this.result.flag = selectResult.getFlag();
                if (!TextUtils.isEmpty(selectResult.getPosId())) {
                    this.result.posId = selectResult.getPosId();
                }
            }
            if (selectResult.isSuccess()) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(selectResult.getId())
                        .append(XorStringDecoder.decodeXor(new byte[]{-41}, 237))
                        .append(BaseParser.ResultState.SUCCESS)
                        .append(XorStringDecoder.decodeXor(new byte[]{-44, -12}, 238));
                str = stringBuilder.toString();
            } else {
                // Each failure overwrites the stored error, so onError reports the last failure
                // received.
                this.errorMessage = selectResult.getErrorMessage();
                this.errorCode = selectResult.getErrorCode();
                stringBuilder = new StringBuilder();
                stringBuilder.append(selectResult.getId()).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206)).append(BaseParser.ResultState.FAILED).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4)).append(selectResult.getErrorMessage());
                str = stringBuilder.toString();
            }
            // The error code of every result, successful or not, is appended in arrival order with
            // a separator between codes.
            if (TextUtils.isEmpty(result.summaryIds)) {
                result.summaryIds = String.valueOf(selectResult.getErrorCode());
            } else {
                result.summaryIds = result.summaryIds + StringDecryptor.decodeAndDecrypt(new byte[]{}, 139) + selectResult.getErrorCode();
            }

            descriptions.put(selectResult.getId(), str);
            this.results.add(selectResult);
            // The last awaited result removes any copy of this task queued on the main handler and
            // then runs the task directly on the calling thread.
            if (integer.decrementAndGet() == 0) {
                AsyncExecutor.MainHandlerHolder.getMainHandler().removeCallbacks(this);
                run();
            }
        }
    }

    public void setCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    /**
     * When called at all, onResult comes first, followed by either onSelected with the chosen id
     * or onError.
     */
    public interface ResultCallback {
        void onSelected(Integer num);

        void onError(int i, String str);

        void onResult(AdSelectResult result);
    }
}

/*
 * Two factories for ISdkClient: a degraded one that needs only a context, and a full one built
 * from a name, an activity table and a cache policy.
 */
package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/** Chooses and makes the client that the SDK's calls go to. */
public interface IClientPolicy {
    ISdkClient createDegradeClient(Context context);

    ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int cachePolicy);
}

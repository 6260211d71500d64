/*
 * Single callback that receives a context; implementations do their work inside start.
 */
package com.vivo.unionsdk.startup;

import android.content.Context;

/** A module the client starts once its init finished (named in the init params). */
public interface StartupModule {
    void start(Context context);
}

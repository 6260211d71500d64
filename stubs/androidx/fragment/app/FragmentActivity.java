package androidx.fragment.app;

import android.app.Activity;

/**
 * Stand-in for androidx.fragment's FragmentActivity (see README: the served AAR's resources need
 * attributes newer than the aapt here links). The app adds no fragments, so it is a plain Activity.
 */
public class FragmentActivity extends Activity {
}

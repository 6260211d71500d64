package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for androidx.appcompat's AppCompatActivity (see README): a FragmentActivity, as the real one is. */
public class AppCompatActivity extends FragmentActivity {
}

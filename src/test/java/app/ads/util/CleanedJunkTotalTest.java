/*
 * Checks that two cleaned sizes are summed by AdUtils and shown formatted by OtherFragment once it
 * is attached to an activity.
 */
package app.ads.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fragments.OtherFragment;

/**
 * The cleaned-junk total: each clean adds its size through AdUtils.addCleanJunkSize, and the
 * "other" tab shows the sum.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanedJunkTotalTest {
    @Test
    public void theOtherTabShowsTheSumOfEveryCleanedSize() {
        AdUtils.addCleanJunkSize(1500L);
        AdUtils.addCleanJunkSize(2500L);

        // The fragment is attached only after both sizes were added, so its first read must
        // already see the total.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        OtherFragment fragment = new OtherFragment();
        // commitNow attaches synchronously; the idle then runs anything the fragment posted to the
        // main thread.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // 1500 + 2500 = 4000, compared through the same formatter the fragment uses.
        assertEquals(AdUtils.formatFileSize(4000L), fragment.otherSizeText.getText().toString());
    }
}

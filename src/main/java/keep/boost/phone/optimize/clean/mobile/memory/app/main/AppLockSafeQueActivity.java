/*
 * Lets the user pick a security question for app lock. onCreate reads the question type from the
 * intent extra INTENT_APP_LOCK_SAFE_QUESTION_TYPE, using 2 when it is absent. It restores the
 * spinner to the index saved under APP_LOCK_QUE_INDEX, using 0 when it is absent. It hands this
 * activity to the listeners for selection, the spacer, submit and close.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import app.ads.AdActivity;
import app.ui.listener.AppLockQuestionSelectListener;
import app.ui.listener.AppLockSafeQueClickListener;
import app.ui.listener.AppLockSafeQueCloseOnClick;
import app.ui.listener.AppLockSafeQueSubmitListener;
import app.monitor.InnerCommonDataStore;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public class AppLockSafeQueActivity extends AdActivity {

    /**
     * Starts at 2 and is overwritten in onCreate. selectedIndex holds the spinner position
     * restored from preferences.
     */
    public int questionType = 2;
    public int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_safe_que);

        // question type passed in by the caller
        questionType = getIntent().getIntExtra("INTENT_APP_LOCK_SAFE_QUESTION_TYPE", 2);

        TextView tv_title = findView(R.id.tv_title);
        tv_title.setText(AdUtils.getString(R.string.applock_safe_question));
        findViewById(R.id.im_return).setOnClickListener(new AppLockSafeQueCloseOnClick(this));

        // The saved index is applied with setSelection before the selection listener is attached.
        selectedIndex = InnerCommonDataStore.getInstance().prefs.getInt("APP_LOCK_QUE_INDEX", 0);
        ((AppCompatSpinner) findView(R.id.spinner_que)).setSelection(selectedIndex);
        ((AppCompatSpinner) findView(R.id.spinner_que)).setOnItemSelectedListener(new AppLockQuestionSelectListener(this));

        findViewById(R.id.spacer).setOnClickListener(new AppLockSafeQueClickListener(this));
        findView(R.id.bt_enable).setOnClickListener(new AppLockSafeQueSubmitListener(this));
    }

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }
}

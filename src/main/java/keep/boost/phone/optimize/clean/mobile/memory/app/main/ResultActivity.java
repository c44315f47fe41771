/*
 * Shows the result of a cleaning run together with an ad. start() puts a CleanResult into the
 * Intent under "RESULT_DATA", and onCreate reads it back from that key. onCreate then fills the
 * title and result texts and requests and shows the ad using the placement and request key carried
 * in the result.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.request.AdRequestManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes.AdStyle;
import app.ads.AdActivity;
import app.ui.listener.ResultBackOnClick;
import app.ui.listener.ResultRetryOnClick;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;

public class ResultActivity extends AdActivity {
    public CleanResult resultData; //清理结果数据
    @Override
    public ZYNativeAdView createAdView() {
        return findViewById(R.id.rl_adview);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        //初始化数据
        resultData = (CleanResult) getIntent().getSerializableExtra("RESULT_DATA");
        //使resulet 返回按钮有效
        findViewById(R.id.im_return).setOnClickListener(new ResultBackOnClick(this));
        //初始化标题
        ((TextView)findView(R.id.tv_title)).setText(resultData.title);
        //初始化文字
        if (resultData.resultText.equals("")) {
            ((TextView) findView(R.id.tv_result)).setText(
                    String.format(AdUtils.getString(R.string.ok_optimize), resultData.title));
        }
        else
        {
            ((TextView) findView(R.id.tv_result)).setText(resultData.resultText);
            ((TextView) findView(R.id.tv_type)).setText(resultData.typeText);
        }
        //广告
        loadAd(resultData.adPlacement,0, AdStyle.STYLE_RECT,false,0);
        app.ads.listener.AdController.getInstance().show(this,
                AdRequestManager.getInstance().takeRequestId(resultData.requestKey),this);

        //再次设置返回按钮的监听
        findViewById(R.id.im_return).setOnClickListener(new ResultRetryOnClick(this));


    }

    @Override
    public void onBackPressed() { finishAndOpenMain(false); }

    public static void start(Activity context, CleanResult resultData) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("RESULT_DATA",resultData);
        context.startActivity(intent);
    }
}

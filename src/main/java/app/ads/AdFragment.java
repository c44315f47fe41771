/*
 * Base fragment for screens with a native ad: it holds the ad view and a loaded flag, and gives
 * empty AdEventListener hooks for subclasses to override.
 */
package app.ads;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ads.mediation.api.loader.ZYNativeAdView;

import adsdk.callback.AdEventListener;
import adsdk.model.AdType;

public abstract class AdFragment extends Fragment implements AdEventListener {
    public ZYNativeAdView nativeAdView;
    public boolean nativeAdLoaded;
    public void onAdClosed() {}

    @Override
    public void onAdLoaded(AdType adType) {}

    @Override
    public void onAdShown(AdType adType) {}

    @Override
    public void onAdClicked(AdType adType) {}

    @Override
    public void onAdClosed(AdType adType) {}

    /**
     * Searches the host activity's view tree, not the fragment's own view, so getActivity() must
     * be non-null; call it only while the fragment is attached.
     */
    public <T extends View> T findTypedView(int id) {
        View view = getActivity().findViewById(id);
        if (view != null) {
            return (T) view;
        }
        return null;
    }

    public <T extends View> T findView(int id) {
        T view = getActivity().findViewById(id);
        if (view != null) {
            return view;
        }
        return null;
    }
}

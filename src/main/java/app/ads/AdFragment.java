package app.ads;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ads.mediation.api.loader.ZYNativeAdView;

import f.a.a.a.c.d_2;

/**
 * Fragment base whose ad callbacks do nothing; subclasses override the ones they need.
 */
public abstract class AdFragment extends Fragment implements f.a.a.a.b.b {
    public ZYNativeAdView adView;
    public boolean adLoaded;
    public void onAdClosed() {}

    @Override
    public void q(d_2 adType) {}

    @Override
    public void e(d_2 adType) {}

    @Override
    public void g(d_2 adType) {}

    @Override
    public void o(d_2 adType) {}

    /**
     * The cast is unchecked. If T does not match the view's real type, a ClassCastException is
     * thrown where the result is used.
     */
    public <T extends View> T findTypedView(int id) {
        View view = f().findViewById(id);
        if (view != null) {
            return (T) view;
        }
        return null;
    }

    public View findView(int id) {
        View view = f().findViewById(id);
        if (view != null) {
            return view;
        }
        return null;
    }
}

/*
 * Click handler held by the tools fragment; each click reads the fragment's activity anew, so it
 * acts on whatever activity is attached at that moment.
 */
package app.fragments;

import android.view.View;

import app.ads.stats.AppUtils;

/**
 * Opens the app lock page through AppUtils.launchAppLockPage. It does nothing when getActivity() is null or
 * finishing.
 */
public final class AppLockClickListener implements View.OnClickListener {
  public final ToolsFragment fragment;

  @Override
  public final void onClick(View view) {
    if ((fragment.getActivity() != null) && !fragment.getActivity().isFinishing()) {
      AppUtils.launchAppLockPage(fragment.getActivity());

    }
  }

  public AppLockClickListener(ToolsFragment fragment) {
    this.fragment = fragment;
  }

}

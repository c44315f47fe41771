package app.fragments;

import android.view.View;

import app.ads.stats.AppUtils;

/**
 * Opens the app lock page through AppUtils.launchAppLockPage. It does nothing when f() is null or
 * finishing.
 */
public final class ToolClickListener implements View.OnClickListener {
  public final ToolsFragment fragment;

  @Override
  public final void onClick(View view) {
    if ((fragment.f() != null) && !fragment.f().isFinishing()) {
      AppUtils.launchAppLockPage(fragment.f());

    }
  }

  public ToolClickListener(ToolsFragment fragment) {
    this.fragment = fragment;
  }

}

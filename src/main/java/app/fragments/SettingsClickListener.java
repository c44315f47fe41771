package app.fragments;

import android.content.Intent;
import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.SettingActivity;

/**
 * Starts SettingActivity, using the fragment's getActivity() both as the intent context and to start it.
 */
public final class SettingsClickListener implements View.OnClickListener {
  public final OtherFragment fragment;

  @Override
  public final void onClick(View view) {
    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
  }

  public SettingsClickListener(OtherFragment fragment) {
    this.fragment = fragment;
  }
}

/*
 * Click handler that opens PhoneVideoActivity from the fragment's host activity, and skips the
 * launch when the fragment has no activity or that activity is finishing.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.PhoneVideoActivity;

public final class PhoneVideoClickListener implements View.OnClickListener {
  public final ToolsFragment fragment;

  @Override
  public final void onClick(View view) {
    // Does nothing when getActivity() is null or already finishing.
    if ((fragment.getActivity() != null) && !fragment.getActivity().isFinishing()) {
      // The host activity is both the intent's context and the one that starts it.
      fragment.getActivity().startActivity(new Intent(fragment.getActivity(), PhoneVideoActivity.class));
    }
  }

  public PhoneVideoClickListener(ToolsFragment fragment) {
    this.fragment = fragment;
  }

}

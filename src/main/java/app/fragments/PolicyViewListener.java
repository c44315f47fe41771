package app.fragments;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.PolicyActivity;

/**
 * Opens the policy screen via PolicyActivity.openPolicy with false. PolicyAcceptListener passes
 * true.
 */
public final class PolicyViewListener implements View.OnClickListener {
  public final OtherFragment fragment;

  @Override
  public final void onClick(View view) {
    PolicyActivity.openPolicy(fragment.getActivity(), false);
  }

  public PolicyViewListener(OtherFragment fragment) {
    this.fragment = fragment;
  }
}

/*
 * Click handler held by the other fragment; each click reads the fragment's activity anew and
 * hands it, with the flag, to the policy page.
 */
package app.fragments;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.PolicyActivity;

/**
 * Opens the terms of service via PolicyActivity.openPolicy with false. PrivacyPolicyClickListener
 * passes true.
 */
public final class TermsClickListener implements View.OnClickListener {
  public final OtherFragment fragment;

  @Override
  public final void onClick(View view) {
    PolicyActivity.openPolicy(fragment.getActivity(), false);
  }

  public TermsClickListener(OtherFragment fragment) {
    this.fragment = fragment;
  }
}

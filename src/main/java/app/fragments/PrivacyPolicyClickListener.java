/*
 * Click handler held by the other fragment; each click reads the fragment's activity anew and
 * hands it, with the flag, to the policy page.
 */
package app.fragments;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.PolicyActivity;

/**
 * Opens the privacy policy via PolicyActivity.openPolicy with true. TermsClickListener passes
 * false.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
  public final OtherFragment fragment;

  @Override
  public final void onClick(View view) {
    PolicyActivity.openPolicy(fragment.getActivity(), true);
  }

  public PrivacyPolicyClickListener(OtherFragment fragment) {
    this.fragment = fragment;
  }
}

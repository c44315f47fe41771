package app.fragments;

import android.content.Intent;
import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.BigFileActivity;

/**
 * Starts BigFileActivity from the tools fragment.
 */
public final class BigFileClickListener implements View.OnClickListener {
  public final ToolsFragment fragment;

  @Override
  public final void onClick(View view) {
    // Does nothing when f() is null or already finishing.
    if ((fragment.f() != null) && !fragment.f().isFinishing()) {
      fragment.f().startActivity(new Intent(fragment.f(), BigFileActivity.class));
    }
  }

  public BigFileClickListener(ToolsFragment fragment) {
    this.fragment = fragment;
  }

}

/*
 * Stateless click handler, shared through one static instance, that opens the market page for this
 * app's own package name.
 */
package app.fragments;

import android.app.Application;
import android.view.View;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

public final class RateAppClickListener implements View.OnClickListener {
  public static final RateAppClickListener INSTANCE = new RateAppClickListener();

  @Override
  public final void onClick(View view) {
    // Uses the application object, so the click needs no fragment or activity.
    Application application = ApplicationBase.instance;
    AdUtils.openMarketPage(application, application.getPackageName());
  }
}

/*
 * Creates the member injector for SplashScreenFragment from the shared app component.
 */
package ru.talrolor.di;

import dagger.android.AndroidInjector;

import ru.talrolor.ui.splashscreen.SplashScreenFragment;

public final class DaggerAppComponent$SplashScreenFragmentSubcomponentFactory implements AndroidInjector.Factory<SplashScreenFragment> {
  public final DaggerAppComponent$AppComponentImpl appComponentImpl;

  public DaggerAppComponent$SplashScreenFragmentSubcomponentFactory(
      DaggerAppComponent$AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<SplashScreenFragment> create(SplashScreenFragment instance) {
    // Each call returns a fresh injector bound to that component; the fragment's fields stay unset
    // until inject is called on it.
    return new DaggerAppComponent$SplashScreenFragmentSubcomponentImpl(appComponentImpl);
  }
}

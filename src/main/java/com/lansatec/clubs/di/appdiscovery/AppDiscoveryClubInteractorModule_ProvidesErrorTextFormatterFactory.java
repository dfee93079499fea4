/*
 * Supplies a ClubsErrorTextFormatter built on the context from the clubs component, making a new
 * formatter on every get() call.
 */
package com.lansatec.clubs.di.appdiscovery;

import android.content.Context;

import com.lansatec.android.ClubsErrorTextFormatter;
import com.lansatec.clubs.di.DaggerClubsComponent$ClubsComponentImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppDiscoveryClubInteractorModule_ProvidesErrorTextFormatterFactory implements Factory {
  public final Provider<Context> contextProvider;

  public AppDiscoveryClubInteractorModule_ProvidesErrorTextFormatterFactory(
      DaggerClubsComponent$ClubsComponentImpl.GetContextProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here, so two get() calls yield two separate formatters.
    return new ClubsErrorTextFormatter(contextProvider.get());
  }
}

/*
 * A Factory shared by two bindings, chosen by classId. classId 0 passes on the GoalsApi that
 * GoalsModule_ProvidesGoalsApiFactory returns, and classId 1 wraps a CartCache in a new
 * StampsRepositoryImpl on each call.
 */
package com.torletor.platform.goals.di;

import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.android.StampsRepositoryImpl;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.goals.GoalsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoalsModule_ProvidesIntoMapFactory implements Factory {
  // Selects which of the merged providers this instance serves.
  public final int classId;

  public final Provider apiProvider;

  public GoalsModule_ProvidesIntoMapFactory(GoalsModule_ProvidesGoalsApiFactory apiProvider) {
    this.classId = 0;
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0:
        // Each call goes through the goals API factory, which passes dependencies to the shared
        // container again before returning the GoalsApi.
        return (GoalsApi) apiProvider.get();
      default:
        {
          CartCache cache = (CartCache) apiProvider.get();
          return new StampsRepositoryImpl(cache);
        }
    }
  }

  // Selects case 1. Here apiProvider must yield a CartCache, or the cast throws
  // ClassCastException.
  public GoalsModule_ProvidesIntoMapFactory(CoreCartModule module, Provider apiProvider) {
    this.classId = 1;
    this.apiProvider = apiProvider;
  }
}

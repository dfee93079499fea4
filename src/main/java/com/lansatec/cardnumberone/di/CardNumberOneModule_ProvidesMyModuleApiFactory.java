/*
 * Produces the CardNumberOne API. Each get() fetches a dependencies object, hands it to the shared
 * CardNumberOneContainer.INSTANCE, and returns what that container provides, cast to
 * CardNumberOneApi.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.CardNumberOneApi;
import com.lansatec.feature.api.DoubleCheckContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CardNumberOneModule_ProvidesMyModuleApiFactory implements Factory<CardNumberOneApi> {
  public final Provider<CardNumberOneDependencies> dependenciesProvider;

  public CardNumberOneModule_ProvidesMyModuleApiFactory(Provider<CardNumberOneDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public CardNumberOneApi get() {
    CardNumberOneDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = CardNumberOneContainer.INSTANCE;
    // init runs before provide on every call, so the container holds the dependencies just fetched
    // when it is asked for the API. The cast throws ClassCastException if provide returns some
    // other type.
    container.init(dependencies);
    return (CardNumberOneApi) container.provide();
  }
}

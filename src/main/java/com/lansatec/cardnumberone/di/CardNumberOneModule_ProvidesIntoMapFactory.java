/*
 * Supplies CardNumberOneApi by passing each get() straight to the wrapped
 * ProvidesMyModuleApiFactory, so it returns whatever that factory builds, with no caching or
 * conversion of its own.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.CardNumberOneApi;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CardNumberOneModule_ProvidesIntoMapFactory implements Factory<CardNumberOneApi> {
  public final CardNumberOneModule_ProvidesMyModuleApiFactory apiProvider;

  public CardNumberOneModule_ProvidesIntoMapFactory(CardNumberOneModule_ProvidesMyModuleApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CardNumberOneApi get() {
    return apiProvider.get();
  }
}

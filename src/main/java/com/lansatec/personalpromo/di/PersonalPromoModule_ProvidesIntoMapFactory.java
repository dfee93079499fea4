/*
 * Supplies the personal promo API by delegating to the API factory without caching, so each get()
 * repeats that factory's container setup.
 */
package com.lansatec.personalpromo.di;

import com.lansatec.personalpromo.PersonalPromoApi;

import dagger.internal.Factory;

public final class PersonalPromoModule_ProvidesIntoMapFactory implements Factory<PersonalPromoApi> {
  public final PersonalPromoModule_ProvidesPersonalPromoApiFactory apiProvider;

  public PersonalPromoModule_ProvidesIntoMapFactory(PersonalPromoModule_ProvidesPersonalPromoApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final PersonalPromoApi get() {
    // Returns whatever the delegate produces on this call.
    return apiProvider.get();
  }
}

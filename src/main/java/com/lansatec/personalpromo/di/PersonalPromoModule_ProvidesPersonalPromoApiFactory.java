/*
 * Produces the personal promo API from the shared PersonalPromoContainer singleton. Each get()
 * takes the current dependencies, passes them to the container's init, then returns the result of
 * provide, cast to PersonalPromoApi.
 */
package com.lansatec.personalpromo.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.lansatec.personalpromo.PersonalPromoApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersonalPromoModule_ProvidesPersonalPromoApiFactory implements Factory<PersonalPromoApi> {
  public final Provider<PersonalPromoDependencies> dependenciesProvider;

  public PersonalPromoModule_ProvidesPersonalPromoApiFactory(
      Provider<PersonalPromoDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final PersonalPromoApi get() {
    PersonalPromoDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = PersonalPromoContainer.INSTANCE;
    // init runs before provide on every get(), so the container is handed the dependencies each
    // time ahead of providing.
    container.init(dependencies);
    return (PersonalPromoApi) container.provide();
  }
}

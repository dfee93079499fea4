/*
 * Serves two bindings from one factory class, chosen by classId. One is the order details API
 * built through the shared OrderDetailsContainer; the other is a new
 * PersonalPromoDetailsOnboardRepositoryImpl over a PreferencesApi.
 */
package com.torletor.platform.orderdetails.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.orderdetails.api.OrderDetailsApi;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.personalpromo.integration.PersonalPromoDetailsOnboardRepositoryImpl;

public final class OrderDetailsModule_ProvidesOrderDetailsApiFactory implements Factory {
  // Selects what this shared factory provides: 0 is the order details API, anything else the onboard repository.
  public final int classId;

  public final Provider dependenciesProvider;

  public OrderDetailsModule_ProvidesOrderDetailsApiFactory(Object module,
      Provider dependenciesProvider, int classId) {
    this.classId = classId;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0: {
        OrderDetailsDependencies dependencies = (OrderDetailsDependencies) dependenciesProvider.get();
        DoubleCheckContainer container = OrderDetailsContainer.INSTANCE;
        // init hands the dependencies to the container before provide, and it runs on every get
        // call.
        container.init(dependencies);
        return (OrderDetailsApi) container.provide();
      }
      default: {
        // In this branch the same provider must yield a PreferencesApi; each call builds a new
        // repository.
        PreferencesApi preferencesApi = (PreferencesApi) dependenciesProvider.get();
        return new PersonalPromoDetailsOnboardRepositoryImpl(preferencesApi);
      }
    }
  }
}

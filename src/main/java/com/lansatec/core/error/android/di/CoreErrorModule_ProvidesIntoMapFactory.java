/*
 * Puts one of two bindings into a map behind a single Factory type: the constructor that ran
 * decides whether get returns the error screen API or the rate order sub-component factory.
 */
package com.lansatec.core.error.android.di;

import com.torletor.platform.rate.di.DaggerRateComponent$RateComponentImpl$3;
import com.torletor.platform.rate.di.DaggerRateComponent$RateOrderSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreErrorModule_ProvidesIntoMapFactory implements Factory {
    // 0: error screen API, otherwise: rate order sub-component factory
    public final int classId;
    public final Provider apiProvider;

    public CoreErrorModule_ProvidesIntoMapFactory(CoreErrorModule module,
            CoreErrorModule_ProvidesErrorScreenApiFactory apiProvider) {
        // The error screen constructor sets the tag to 0, and the rate constructor sets it to 1.
        this.classId = 0;
        this.apiProvider = apiProvider;
    }

    public CoreErrorModule_ProvidesIntoMapFactory(DaggerRateComponent$RateComponentImpl$3 apiProvider) {
        this.classId = 1;
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {

        int id = this.classId;
        Provider apiProvider = this.apiProvider;

        switch (id) {
            case 0: return (ErrorScreenApi) apiProvider.get();
            // Any tag other than 0 lands here, so a value of 1 takes the rate order path; both
            // branches cast, so a provider of the wrong type throws ClassCastException.
            default: return (DaggerRateComponent$RateOrderSubComponentFactory) apiProvider.get();
        }
    }
}

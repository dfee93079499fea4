/*
 * Serves two unrelated Dagger bindings from one class, chosen by which constructor built it. With
 * classId 0 it returns the API object from the wrapped AddPetModule_ProvidesMyModuleApiFactory.
 * With classId 1 it pulls a Retrofit instance from its provider and creates a
 * BridgetechRestNetInterface proxy from it.
 */
package com.lansatec.addpet.di;

import com.lansatec.addpet.AddPetApi;
import com.torletor.platform.analytics.bridgetech.data.BridgetechRestNetInterface;
import com.torletor.platform.analytics.di.CoreAnalyticsModule;

import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AddPetModule_ProvidesIntoMapFactory implements Factory {
    // 0: provides the AddPetApi, 1: provides the BridgetechRestNetInterface
    public final int classId;
    public final Provider apiProvider;

    public AddPetModule_ProvidesIntoMapFactory(AddPetModule_ProvidesMyModuleApiFactory apiProvider) {
        this.classId = 0;
        this.apiProvider = apiProvider;
    }

    public AddPetModule_ProvidesIntoMapFactory(CoreAnalyticsModule module, Provider apiProvider) {
        this.classId = 1;
        this.apiProvider = apiProvider;
    }

    @Override 
    public Object get() {
        javax.inject.Provider apiProvider = this.apiProvider;
        switch (classId) {
            case 0:
                return (AddPetApi) ((AddPetModule_ProvidesMyModuleApiFactory) apiProvider).get();
            // Any classId other than 0 takes this branch. Nothing is cached, so each get() calls
            // retrofit.create again, and the getClass() calls throw NullPointerException on a null
            // Retrofit or proxy.
            default: {
                Retrofit retrofit = (Retrofit) apiProvider.get();
                retrofit.getClass();
                BridgetechRestNetInterface netInterface = retrofit.create(BridgetechRestNetInterface.class);
                netInterface.getClass();
                return netInterface;
            }
        }
    }
}

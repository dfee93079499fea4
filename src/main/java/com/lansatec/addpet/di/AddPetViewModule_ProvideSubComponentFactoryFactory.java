/*
 * Serves two Dagger bindings from one class, selected by constructor. With classId 0 it returns
 * the add-pet subcomponent factory obtained from the component's provider. With classId 1 it
 * builds a Retrofit instance from a RetrofitFactory. DaggerAddPetComponent$AddPetComponentImpl
 * wraps the classId 0 instance in DoubleCheck, so that branch runs once per component.
 */
package com.lansatec.addpet.di;

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import com.torletor.platform.analytics.di.CoreAnalyticsModule;
import com.torletor.platform.netclient.NetClientRequestJsonKt;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AddPetViewModule_ProvideSubComponentFactoryFactory implements Factory {
    // 0: provides the sub component factory, 1: provides the analytics Retrofit instance
    public final int classId;
    public final Provider factoryProvider;

    public AddPetViewModule_ProvideSubComponentFactoryFactory(DaggerAddPetComponent$AddPetComponentImpl$1 factoryProvider) {
        this.classId = 0;
        this.factoryProvider = factoryProvider;
    }

    public AddPetViewModule_ProvideSubComponentFactoryFactory(CoreAnalyticsModule module, RetrofitFactoryModule_ProvideRetrofitFactoryFactory factoryProvider) {
        this.classId = 1;
        this.factoryProvider = factoryProvider;
    }

    @Override 
    public Object get() {
        javax.inject.Provider factoryProvider = this.factoryProvider;
        switch (classId) {
            case 0:
                return (DaggerAddPetComponent$AddPetSubComponentFactory) ((DaggerAddPetComponent$AddPetComponentImpl$1) factoryProvider).get();
            // Each call builds a new Retrofit with a fixed base URL, a kotlinx.serialization
            // converter using the shared netclient Json for application/json bodies, and the
            // factory's simple OkHttpClient.
            default: {
                RetrofitFactory factory = (RetrofitFactory) factoryProvider.get();
                factory.getClass();
                Retrofit.Builder builder = new Retrofit.Builder();
                // Retrofit's builder rejects a base URL whose path lacks a trailing slash, and
                // build() fails if no base URL was set, so this line must stay ahead of build().
                builder.baseUrl("https://dmg.digitaltarget.ru/");
                Json netClientRequestJson = NetClientRequestJsonKt.getNetClientRequestJson();
                builder.addConverterFactory(KotlinSerializationConverterFactory.create(netClientRequestJson, MediaType.get("application/json")));
                OkHttpClient client = factory.getSimpleOkHttpClient();
                builder.client(client);
                return builder.build();
            }
        }
    }
}

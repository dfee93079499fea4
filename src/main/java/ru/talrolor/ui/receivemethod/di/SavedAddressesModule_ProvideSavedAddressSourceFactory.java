/*
 * Builds a SavedAddressDataSourceImpl whose savedAddresses field starts as Kotlin's shared empty
 * list. A fresh source therefore holds no saved addresses until that field is reassigned.
 */
package ru.talrolor.ui.receivemethod.di;

import dagger.internal.Factory;

import kotlin.collections.EmptyList;

import ru.talrolor.ui.receivemethod.integration.SavedAddressDataSourceImpl;

public final class SavedAddressesModule_ProvideSavedAddressSourceFactory implements Factory {
  @Override
  public final Object get() {
    SavedAddressDataSourceImpl impl = new SavedAddressDataSourceImpl();
    impl.savedAddresses = EmptyList.INSTANCE;
    return impl;
  }

  public static SavedAddressesModule_ProvideSavedAddressSourceFactory create() {
    return new SavedAddressesModule_ProvideSavedAddressSourceFactory();
  }
}

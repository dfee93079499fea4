/*
 * Returns a newly constructed DialogHandlerHolder from every get() call and needs no dependencies;
 * create() simply builds the factory itself.
 */
package ru.talrolor.navigation.di;

import dagger.internal.Factory;

import ru.talrolor.navigation.core.provider.DialogHandlerHolder;

public final class NavigationModule_ProvideDialogHandlerHolderFactory implements Factory {
  @Override
  public final Object get() {
    return new DialogHandlerHolder();
  }

  public static NavigationModule_ProvideDialogHandlerHolderFactory create() {
    return new NavigationModule_ProvideDialogHandlerHolderFactory();
  }
}

package ru.talrolor.ui.error.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;
import dagger.internal.Factory;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.error.integrations.CurrentScreenNameProviderImpl;

public final class CurrentScreenNameModule_ProvideCurrentScreenNameProviderFactory implements Factory {
    public final Provider navigatorProvider;

    public CurrentScreenNameModule_ProvideCurrentScreenNameProviderFactory(CurrentScreenNameModule module, Provider navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public final Object get() {
        // The field is a raw Provider, so the type is only checked at this cast. A provider
        // bound to another type fails here with ClassCastException.
        Navigator navigator = (Navigator) this.navigatorProvider.get();
        return new CurrentScreenNameProviderImpl(navigator);
    }

  public static CurrentScreenNameModule_ProvideCurrentScreenNameProviderFactory create(CurrentScreenNameModule module, Provider navigatorProvider) {
    return new CurrentScreenNameModule_ProvideCurrentScreenNameProviderFactory(module, navigatorProvider);
  }
}

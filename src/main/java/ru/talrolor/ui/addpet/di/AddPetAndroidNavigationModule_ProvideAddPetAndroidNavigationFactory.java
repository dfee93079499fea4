/*
 * Dagger factory for the add-pet Android navigation: each get() reads the Navigator from its
 * provider and wraps it in a new AddPetAndroidNavigationImpl, so this class caches nothing.
 */
package ru.talrolor.ui.addpet.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.addpet.integration.AddPetAndroidNavigationImpl;

public final class AddPetAndroidNavigationModule_ProvideAddPetAndroidNavigationFactory implements Factory {
    public final Provider<Navigator> navigatorProvider;

    /**
     * The Navigator comes as a DelegateFactory whose target is set after construction, so get()
     * must not run before that delegate is set.
     */
    public AddPetAndroidNavigationModule_ProvideAddPetAndroidNavigationFactory(AddPetAndroidNavigationModule addPetAndroidNavigationModule, DelegateFactory navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public final Object get() {
        return new AddPetAndroidNavigationImpl(this.navigatorProvider.get());
    }
}

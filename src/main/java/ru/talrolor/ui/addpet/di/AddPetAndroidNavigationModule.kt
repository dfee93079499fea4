/*
 * Supplies the add-pet feature's AddPetAndroidNavigation, built around the injected Navigator, and
 * pulls in the repository bindings from its included module.
 */
package ru.talrolor.ui.addpet.di

import com.torletor.platform.addpet.api.AddPetAndroidNavigation
import dagger.Module
import dagger.Provides
import ru.talrolor.navigation.Navigator
import ru.talrolor.ui.addpet.integration.AddPetAndroidNavigationImpl

@AddPetScope
@Module(includes = [AddPetRepositoryModule::class])
internal class AddPetAndroidNavigationModule {

    /**
     * Scoped, so each add-pet component builds one wrapper and shares it.
     */
    @AddPetScope
    @Provides
    fun addPetAndroidNavigationProvider(navigator: Navigator): AddPetAndroidNavigation =
        AddPetAndroidNavigationImpl(navigator)
}

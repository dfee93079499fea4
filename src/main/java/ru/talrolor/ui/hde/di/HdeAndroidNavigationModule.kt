package ru.talrolor.ui.hde.di

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.talrolor.navigation.Navigator
import ru.talrolor.ui.hde.integration.HdeAndroidNavigationImpl
import ru.talrolor.ulybka.UlybkaIntegrations

@Module
class HdeAndroidNavigationModule {

    @Provides
    fun provideHdeAndroidNavigation(
        navigator: Navigator,
        context: Context,
        ulybkaIntegrations: UlybkaIntegrations,
    ) = HdeAndroidNavigationImpl(navigator, context, ulybkaIntegrations)
}

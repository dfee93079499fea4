package ru.talrolor.ui.auth.di

import dagger.Module
import dagger.Provides
import javax.inject.Provider
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.deeplinks.routing.DeeplinkSubmitter

@AuthScope
@Module(includes = [AuthScreenNavigatorModule::class])
class AuthAndroidNavigationModule {
    /**
     * This binding has no scope, so each injection creates a new AuthAndroidNavigationImpl.
     */
    @Provides
    fun provideAuthAndroidNavigation(
        navigator: Navigator,
        deeplinkSubmitter: Provider<DeeplinkSubmitter>,
    ): AuthAndroidNavigation =
        // The submitter is resolved lazily, on each use
        AuthAndroidNavigationImpl(navigator) { deeplinkSubmitter.get() }
}

/*
 * Builds the auth feature's AuthAndroidNavigation from the navigator, preferences, brand config,
 * the address deeplink queue, deferred pushes, a deeplink submitter and the update resumer, and
 * pulls in AuthNavigatorModule's bindings. The provider method itself carries no scope, so each
 * request for AuthAndroidNavigation constructs a new AuthAndroidNavigationImpl even though the
 * module class is marked AuthScope.
 */
package ru.talrolor.ui.auth.di

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.api.AuthAndroidNavigation
import com.torletor.platform.auth.di.AuthNavigatorModule
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource
import com.torletor.platform.preferences.PreferencesApi
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.deeplinks.routing.DeeplinkSubmitter
import ru.talrolor.navigation.deeplinks.routing.DeferredPushDataSource
import ru.talrolor.ui.auth.integration.AuthAndroidNavigationImpl
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer

@AuthScope
@Module(includes = [AuthNavigatorModule::class])
class AuthAndroidNavigationModule {
    /**
     * Injecting Provider<DeeplinkSubmitter> means Dagger does not construct the submitter while
     * building this object; the lambda hands that deferred lookup on, so the implementation
     * receives a function instead of an instance.
     */
    @Provides
    fun provideAuthAndroidNavigation(
        navigator: Navigator,
        preferencesApi: PreferencesApi,
        brandConfigProvider: BrandConfigProvider,
        addressDeeplinkQueueDataSource: AddressDeeplinkQueueDataSource,
        deferredPushDataSource: DeferredPushDataSource,
        deeplinkSubmitter: Provider<DeeplinkSubmitter>,
        deferredUpdateApplicationResumer: DeferredUpdateApplicationResumer,
    ): AuthAndroidNavigation =
        // The submitter is resolved lazily, on each use
        AuthAndroidNavigationImpl(
            navigator,
            preferencesApi,
            brandConfigProvider,
            addressDeeplinkQueueDataSource,
            deferredPushDataSource,
            { deeplinkSubmitter.get() },
            deferredUpdateApplicationResumer,
        )
}

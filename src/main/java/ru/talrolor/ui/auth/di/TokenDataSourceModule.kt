/*
 * Dagger module that binds TokenDataSource to one AppTokenDataSource per component. It wires that
 * data source's push reconcile callback to a PushReconcileAction built from the injected scope,
 * repository and logger. As a result, each clearTokens call on the provided data source schedules
 * a push-token save in that scope.
 */
package ru.talrolor.ui.auth.di

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.TokenDataSource
import com.torletor.platform.mockinterceptor.TokenOverrideDataSource
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.pushtoken.PushTokenRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import ru.talrolor.network.NetworkStorageApi

@Module
class TokenDataSourceModule {

    @Provides
    @Singleton
    fun provideTokenDataSource(
        networkStorageApi: NetworkStorageApi,
        preferencesApi: PreferencesApi,
        tokenOverrideDataSource: TokenOverrideDataSource,
        pushTokenRepository: PushTokenRepository,
        scope: CoroutineScope,
        logger: LentaLogger,
    ): TokenDataSource = AppTokenDataSource(
        networkStorageApi = networkStorageApi,
        preferencesApi = preferencesApi,
        tokenOverrideDataSource = tokenOverrideDataSource,
        authorizationPushReconcile = PushReconcileAction(
            scope = scope,
            repository = pushTokenRepository,
            logger = logger,
        ),
    )
}

/*
 * Internal class that keeps the application scope, server-change and toggle sources, logger, mock
 * token and config sources, mock auth callback and network environment notifier as properties. The
 * other constructor arguments are plain parameters and are not kept on the instance, and the class
 * declares no body.
 */
package ru.talrolor.initialization

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.platform.developersettings.datasource.ServerChangeDataSource
import com.torletor.platform.mockinterceptor.MockConfigRepository
import com.torletor.platform.mockinterceptor.TokenOverrideDataSource

import kotlinx.coroutines.CoroutineScope

import ru.talrolor.config.domains.ApiDomainsConfigStore
import ru.talrolor.config.preference.PreferenceToggleApi
import ru.talrolor.kmp.network.AppNetworkEnvironmentNotifier
import ru.talrolor.mock.MockAuthSyncCallback
import ru.talrolor.network.passport.AndroidSessionTransitionRunner

/**
 * notificationsUnreadReset is a suspend function returning Any?, so calling it needs a coroutine,
 * such as one launched in applicationScope.
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class ServerAndTogglesSetter(
    val applicationScope: CoroutineScope,
    passportSession: PassportSession,
    sessionTransitionRunner: AndroidSessionTransitionRunner,
    val serverChangeDataSource: ServerChangeDataSource,
    val preferenceToggleApi: PreferenceToggleApi,
    apiDomainsConfigStore: ApiDomainsConfigStore,
    val logger: LentaLogger,
    val tokenOverrideDataSource: TokenOverrideDataSource,
    val mockConfigRepository: MockConfigRepository,
    val mockAuthSyncCallback: MockAuthSyncCallback,
    notificationsUnreadReset: suspend () -> Any?,
    val appNetworkEnvironmentNotifier: AppNetworkEnvironmentNotifier,
    invalidateBootstrap: () -> Unit,
)

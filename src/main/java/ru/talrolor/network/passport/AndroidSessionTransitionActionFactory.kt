/*
 * Coordinates the app-side work around brand switches, session endings and developer server
 * changes. switchContext asks Brand to change its id, and Brand calls back prepare as the
 * listener. prepare discards in-memory tokens and clears the refresh-failed block, then returns a
 * handle whose complete applies the palette, request headers and reloaded brand auth state, but
 * only for a successful change. onSessionEnding stores whether the user was authorized and
 * onSessionEnded reads that flag, so the ending call is expected before the ended call. Session
 * callbacks run on applicationScope and report success or failure through callbacks rather than
 * return values.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.SessionEnding
import com.torletor.kmp.auth.tokens.SessionEndReason
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.brand.api.kmp.BrandChangeListener
import com.torletor.kmp.brand.api.kmp.BrandChangeResult
import com.torletor.kmp.brand.api.kmp.PreparedBrandChange
import com.torletor.platform.developersettings.datasource.ServerChangeDataSource
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.PassportRequestGate
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.palette.defaultPalette
import com.torletor.platform.palette.lentasuper.lentaSuperPalette
import com.torletor.platform.palette.monetka.monetkaPalette
import com.torletor.platform.palette.obi.obiPalette
import com.torletor.platform.palette.remi.remiPalette
import com.torletor.platform.palette.ulybkaradugi.ulybkaRadugiPalette
import com.torletor.platform.palette.utkonos.utkonosPalette
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.profile.repository.RequestOmniReferralRepository
import com.torletor.platform.session.usecase.SessionCleanupUseCase
import com.torletor.platform.user.CachedUserRepository
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.talrolor.kmp.network.AppNetworkEnvironmentNotifier
import ru.talrolor.network.NetworkStorageApi
import ru.talrolor.runtime.brand.RuntimeBrandContextDataSource

/**
 * Every dependency except the scope, notifier and reset lambda is a Provider, so each is resolved
 * with get() only when a method runs, not at construction.
 */
class AndroidSessionTransitionActionFactory(
    private val sessionCleanupUseCase: Provider<SessionCleanupUseCase>,
    private val netClientConfig: Provider<NetClientConfig>,
    private val networkStorageApi: Provider<NetworkStorageApi>,
    internal val preferencesApi: Provider<PreferencesApi>,
    private val passportRequestGate: Provider<PassportRequestGate>,
    private val runtimeBrandContextDataSource: Provider<RuntimeBrandContextDataSource>,
    private val serverChangeDataSource: Provider<ServerChangeDataSource>,
    private val requestOmniReferralRepository: Provider<RequestOmniReferralRepository>,
    private val completionLoyaltyRegistrationRepository: Provider<CompletionLoyaltyRegistrationRepository>,
    private val cachedUserRepository: Provider<CachedUserRepository>,
    private val resetNotificationsUnreadForContextChange: suspend () -> Unit,
    private val applicationScope: CoroutineScope,
    private val appNetworkEnvironmentNotifier: AppNetworkEnvironmentNotifier,
    private val brand: Provider<Brand>,
) : BrandChangeListener {

    /**
     * Shared between the two session callbacks: written by onSessionEnding except on retries, so a
     * retry keeps the value from the first attempt, and later passed to cleanup as forceCleanup.
     */
    private var wasAuthorized = false

    /**
     * For a RuntimeBrandTarget the brand id is the application type's enum name; for
     * RuntimeBrandReset it is the brand's hostBrandId.
     */
    suspend fun switchContext(origin: AndroidSessionTransitionOrigin.ContextChange) {
        val brand = brand.get()
        brand.change(
            brandId = when (origin) {
                is AndroidSessionTransitionOrigin.RuntimeBrandTarget -> origin.applicationType.name
                AndroidSessionTransitionOrigin.RuntimeBrandReset -> brand.hostBrandId
            },
        )
    }

    /**
     * These three steps run before the brand change itself, so they take effect even if the change
     * later fails.
     */
    override suspend fun prepare(): PreparedBrandChange {
        resetNotificationsUnreadForContextChange()
        networkStorageApi.get().discardInMemoryTokens()
        passportRequestGate.get().clearRefreshFailedBlock()
        return object : PreparedBrandChange {
            override suspend fun complete(result: BrandChangeResult) {
                // On failure nothing below runs: the old palette and headers stay, while tokens
                // discarded in prepare stay discarded.
                if (!result.succeeded) return

                val context = runtimeBrandContextDataSource.get().current()
                // Palette chosen by the ordinal of the runtime brand's application type
                PlatformPaletteContainer.palette = when (context.applicationType.ordinal) {
                    // For example, an application type with ordinal 3 selects lentaSuperPalette,
                    // and any ordinal above 7 throws.
                    0, 2 -> defaultPalette
                    1 -> utkonosPalette
                    3 -> lentaSuperPalette
                    4 -> monetkaPalette
                    5 -> obiPalette
                    6 -> remiPalette
                    7 -> ulybkaRadugiPalette
                    else -> throw NoWhenBranchMatchedException()
                }
                // The new brand's headers go onto the shared config before the brand-scoped auth
                // state and session are reloaded.
                netClientConfig.get().apply {
                    xRetailBrand = context.xRetailBrand
                    xPlatform = context.xPlatform
                }
                preferencesApi.get().reloadActiveBrandAuthState()
                networkStorageApi.get().reloadActiveBrandSession()
            }
        }
    }

    fun onSessionEnding(ending: SessionEnding) {
        applicationScope.launch {
            try {
                if (!ending.isRetry) {
                    wasAuthorized = preferencesApi.get().getIsAuthorized()
                }
                // Order is onBeginCleanup, then cleanup preparation, then a true result; an
                // exception at any step yields false instead.
                ending.onBeginCleanup()
                sessionCleanupUseCase.get().prepare()
                ending.onResult { true }
            } catch (cancellationException: CancellationException) {
                ending.onResult { false }
                throw cancellationException
            } catch (_: Exception) {
                ending.onResult { false }
            }
        }
    }

    fun onSessionEnded(
        reason: SessionEndReason,
        onFinished: (Boolean) -> Unit,
    ) {
        applicationScope.launch {
            try {
                // userDeleted is true only for ACCOUNT_DELETED; forceCleanup is whatever
                // onSessionEnding last stored, false if it never ran.
                sessionCleanupUseCase.get().invoke(
                    userDeleted = reason == SessionEndReason.ACCOUNT_DELETED,
                    forceCleanup = wasAuthorized,
                    // Reasons (by ordinal) that also reset referral and loyalty-registration state
                    onSessionEnded = when (reason.ordinal) {
                        // Reasons with ordinals 0, 4 or 6 pass a lambda that resets the referral
                        // and loyalty-registration repositories; the other listed ordinals pass
                        // null, and an ordinal above 7 throws before cleanup is invoked.
                        0, 4, 6 -> {
                            {
                                requestOmniReferralRepository.get().reset()
                                completionLoyaltyRegistrationRepository.get().resetCompletionIf(true)
                            }
                        }

                        1, 2, 3, 5, 7 -> null
                        else -> throw NoWhenBranchMatchedException()
                    },
                )
                // Reached only when cleanup did not throw, so a failed cleanup leaves the unread
                // state as it was and reports false.
                resetNotificationsUnreadForContextChange()
                onFinished(true)
            } catch (cancellationException: CancellationException) {
                onFinished(false)
                throw cancellationException
            } catch (_: Exception) {
                onFinished(false)
            }
        }
    }

    suspend fun changeServer(origin: AndroidSessionTransitionOrigin.DeveloperServerChange) {
        val source = serverChangeDataSource.get()
        // Custom URLs are stored only when given, and before the environments are selected, so a
        // selection can use them.
        origin.monolithCustomUrl?.let { source.setCustomServerUrl(it) }
        origin.apiGatewayCustomUrl?.let { source.setApiGatewayCustomServerUrl(it) }
        source.selectServer(origin.monolithEnvironmentName)
        source.selectApiGatewayServer(origin.apiGatewayEnvironmentName)
        // The cached user is cleared and listeners are notified only after both server selections
        // are made.
        cachedUserRepository.get().clearUserCache()
        appNetworkEnvironmentNotifier.notifyEnvironmentChanged()
    }
}

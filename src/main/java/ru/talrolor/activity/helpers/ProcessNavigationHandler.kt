/*
 * Decides what the app opens at launch from an intent. It builds the tabs and evaluates the in-app
 * update toggles, which may first refresh the cart and request a promo code. It then chooses among
 * a hard-update screen, required loyalty registration, a startup web view, a deep link, the home
 * tab or the map address picker. execute is the entry point; handleStartupNavigation and
 * handleMainNavigation route the intent, hand deep links to the routing repository, and defer them
 * through DeeplinkAndPushHandler when they cannot run yet. Update prompts are queued in the
 * deferred data source and then resumed, and onComplete is called at the end of execute.
 */
package ru.talrolor.activity.helpers

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.lansatec.cardnumberone.api.analytics.CardOneSource
import com.lansatec.cardnumberone.api.analytics.toAnalyticsNaming
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.inappupdate.UpdateApplicationArguments
import com.torletor.platform.inappupdate.UpdateApplicationState
import com.torletor.platform.inappupdate.UpdateApplicationType
import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource
import com.torletor.platform.inappupdate.hardupdate.HardUpdateFragment
import com.torletor.platform.inappupdate.repository.UpdateApplicationPromocodeRepository
import com.torletor.platform.inappupdate.shouldShowUpdateApplication
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationArguments
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.state.TabSelectionOptions
import ru.talrolor.navigation.core.store.NavigationStateStore
import ru.talrolor.navigation.deeplinks.DeepLink
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.routing.DeeplinkRoutingRepository
import ru.talrolor.navigation.deeplinks.routing.isDeeplinkNavigationAllowed
import ru.talrolor.navigation.deeplinks.routing.isDeeplinkOpenedOverStartPage
import ru.talrolor.navigation.deeplinks.routing.matchesAnyOf
import ru.talrolor.navigation.deeplinks.routing.selfSufficientHomeDeeplinkTypes
import ru.talrolor.notifications.entity.PushData
import ru.talrolor.notifications.entity.toDto
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer
import ru.talrolor.ui.webView.DefaultWebViewFragment
import java.util.Locale

/**
 * The class holds no mutable state of its own. Toggles, preferences and brand config are read at
 * call time, so repeated calls can take different routes.
 */
@Suppress("LongParameterList", "TooManyFunctions")
internal class ProcessNavigationHandler(
    private val tabBarUiController: TabBarUiController,
    private val navigator: Navigator,
    private val router: Router,
    private val togglesRepository: TogglesRepository,
    private val preferencesApi: PreferencesApi,
    private val brandConfigProvider: BrandConfigProvider,
    private val deeplinkAndPushHandler: DeeplinkAndPushHandler,
    private val deeplinkRoutingRepository: DeeplinkRoutingRepository,
    private val logger: LentaLogger,
    private val appVersion: AppVersion,
    private val navigationStateStore: NavigationStateStore,
    private val cartCache: CartCache,
    private val cartLookupRepository: CartLookupRepository,
    private val promocodeRepository: UpdateApplicationPromocodeRepository,
    private val deferredUpdateApplicationDataSource: DeferredUpdateApplicationDataSource,
    private val deferredUpdateApplicationResumer: DeferredUpdateApplicationResumer,
    private val onCheckEvaluate: (intent: Intent) -> Unit,
) {

    /**
     * isSocialAuthCallback disables the required-loyalty-registration gate completely for this
     * call.
     */
    suspend fun execute(intent: Intent, isSocialAuthCallback: Boolean, onComplete: () -> Unit) {
        tabBarUiController.setTabs(
            preferencesApi.isPassedAddressSelection,
            preferencesApi.getIsAuthorized(),
            navigator,
        )
        val updateData = togglesRepository.inAppHardUpdateData()
        val isHardUpdateFeatureEnabled = togglesRepository.expHardUpdateGrowbook()
        val isSoftUpdateFeatureEnabled = togglesRepository.expSoftUpdateGrowbook()
        // With both update experiments off, the update check is skipped, and with it the cart
        // refresh and the promo code request.
        var updateApplicationState = if (!isHardUpdateFeatureEnabled && !isSoftUpdateFeatureEnabled) {
            UpdateApplicationState.Hide
        } else {
            getUpdateApplicationState(intent)
        }
        // With the hard-update experiment off, the toggle's own isNeedUpdate still forces the
        // full-screen hard update screen. This flag is acted on only in the Hide branch below.
        val shouldShowRustoreHardUpdateFallback = !isHardUpdateFeatureEnabled && updateData.isNeedUpdate
        val isHardUpdateRequired = updateApplicationState is UpdateApplicationState.Show &&
            updateApplicationState.type == UpdateApplicationType.Hard
        val isBlockingRequiredLoyaltyRegistration = if (!isSocialAuthCallback) {
            val isAuthorized = preferencesApi.getIsAuthorized()
            val supportsRequiredLoyaltyRegistration = brandConfigProvider.loyalty()
                .supportsRequiredLoyaltyRegistration
            // A hard update takes priority over loyalty registration. Example: an authorized user,
            // a brand that supports registration and no update give RequiredLoyaltyRegistration,
            // so the result is true; the same user with a hard update gives HardUpdate, so the
            // result is false.
            val startupGate = when {
                isHardUpdateRequired || shouldShowRustoreHardUpdateFallback -> StartupGate.HardUpdate
                isAuthorized && supportsRequiredLoyaltyRegistration -> StartupGate.RequiredLoyaltyRegistration
                else -> StartupGate.App
            }
            startupGate == StartupGate.RequiredLoyaltyRegistration
        } else {
            false
        }
        when (updateApplicationState) {
            UpdateApplicationState.Hide -> {
                if (shouldShowRustoreHardUpdateFallback) {
                    navigator.navigateToFullScreen(
                        HardUpdateFragment().apply {
                            arguments = bundleOf(ARGUMENT_TEXT_KEY to updateData.text)
                        },
                        "HardUpdateFragment",
                    )
                } else if (isBlockingRequiredLoyaltyRegistration) {
                    openRequiredLoyaltyRegistration(intent)
                } else {
                    handleStartupNavigation(intent)
                }
            }

            is UpdateApplicationState.Show -> {
                when (updateApplicationState.type) {
                    UpdateApplicationType.Soft -> {
                        // For a soft update this method runs no startup navigation; it only queues
                        // the prompt arguments and resumes them.
                        deferredUpdateApplicationDataSource.defer(
                            UpdateApplicationArguments(
                                type = updateApplicationState.type,
                                data = updateApplicationState.data,
                                promocode = updateApplicationState.promocode,
                            ),
                        )
                        deferredUpdateApplicationResumer.resume()
                    }

                    UpdateApplicationType.Hard -> {
                        if (!isBlockingRequiredLoyaltyRegistration) {
                            // Navigation runs first, and for cart deep links it waits for the cart
                            // tab for up to 2000 ms; only after that is the hard-update prompt
                            // queued.
                            handleStartupNavigation(intent)
                            // Если диплинк ведёт в корзину, ждём открытия экрана корзины
                            awaitCartTabIfNeeded(intent)
                            deferredUpdateApplicationDataSource.defer(
                                UpdateApplicationArguments(
                                    type = updateApplicationState.type,
                                    data = updateApplicationState.data,
                                    promocode = updateApplicationState.promocode,
                                ),
                            )
                            deferredUpdateApplicationResumer.resume()
                        } else {
                            openRequiredLoyaltyRegistration(intent)
                        }
                    }
                }
            }
        }
        // The check callback is skipped whenever a hard update or registration screen has taken
        // over, and also for users who are not authorized.
        if (!isHardUpdateRequired &&
            !shouldShowRustoreHardUpdateFallback &&
            !isBlockingRequiredLoyaltyRegistration &&
            preferencesApi.getIsAuthorized()
        ) {
            onCheckEvaluate.invoke(intent)
        }
        onComplete()
    }

    /**
     * The cart is looked up only when the cart screen may open, either because the cart tab is
     * already active or because the deep link type is CART or BASKET.
     */
    private suspend fun getUpdateApplicationState(intent: Intent): UpdateApplicationState {
        // запрашиваем корзину, только если может открыться экран корзины
        val isCartScreenOpeningCandidate = navigationStateStore.currentStateValue.activeTab == TabId.CART ||
            DeepLink.Type.from(intent.data, null).let { it == DeepLink.Type.CART || it == DeepLink.Type.BASKET }
        if (isCartScreenOpeningCandidate) {
            refreshCartCache()
        }

        // hideUpdate is true only when the cart screen may open and the cache is not empty.
        // Example: a basket deep link with items in the cart suppresses the prompt.
        val state = togglesRepository.shouldShowUpdateApplication(
            version = appVersion,
            promoAllowed = preferencesApi.getIsAuthorized(),
            hideUpdate = isCartScreenOpeningCandidate && !cartCache.isEmpty(),
        )
        // A promo prompt without a usable code is dropped. A network error or a blank code turns
        // it into Hide instead of showing it without a code.
        return if (
            state is UpdateApplicationState.Show &&
            state.data.promo
        ) {
            when (val result = promocodeRepository.generate(state.type)) {
                is NetworkResult.Error -> UpdateApplicationState.Hide
                is NetworkResult.Success -> if (result.data.isBlank()) {
                    UpdateApplicationState.Hide
                } else {
                    state.copy(promocode = result.data)
                }
            }
        } else {
            state
        }
    }

    /**
     * Checks run in this order: the loyalty shortcut inside the startup web view, then any deep
     * link, then the plain startup web view, then main navigation or the map picker.
     */
    private suspend fun handleStartupNavigation(intent: Intent) {
        if (shouldOpenStartupWebView()) {
            if (intent.data?.toString() == LOYALTY_CARD_SHORTCUT_ACTION) {
                val startupWebViewUrl = getStartupWebViewUrl()
                val shortcutLoyaltyPath = brandConfigProvider.webView().startupWebViewShortcutLoyaltyPath
                // The brand's shortcut path replaces only the path of the startup URL, keeping its
                // scheme, host and query. If building the URL throws, the unchanged URL is used.
                val startupUrl = if (shortcutLoyaltyPath != null) {
                    runCatching {
                        Uri.parse(startupWebViewUrl).buildUpon().encodedPath(shortcutLoyaltyPath).build().toString()
                    }.getOrDefault(startupWebViewUrl)
                } else {
                    startupWebViewUrl
                }
                navigator.navigateToFullScreen(
                    DefaultWebViewFragment().apply {
                        arguments = bundleOf(ARGUMENTS to startupUrl)
                    },
                    "DefaultWebViewFragment",
                )
                return
            }
        }
        // Any intent with data goes to handleMainNavigation, including the loyalty shortcut when
        // the startup web view is off.
        if (intent.data != null) {
            return handleMainNavigation(intent)
        }
        if (shouldOpenStartupWebView()) {
            navigator.navigateToFullScreen(
                DefaultWebViewFragment().apply {
                    arguments = bundleOf(ARGUMENTS to getStartupWebViewUrl())
                },
                "DefaultWebViewFragment",
            )
            return
        }
        // Main navigation applies once an address has been chosen, the user is authorized, or the
        // brand has a start page; otherwise a first launch opens the map picker.
        if (preferencesApi.isPassedAddressSelection ||
            preferencesApi.getIsAuthorized() ||
            brandConfigProvider.startPage().supportsStartPage
        ) {
            handleMainNavigation(intent)
        } else {
            if (intent.data == null || !interceptShortcut(intent)) {
                // Records the opened push before the picker opens, and passes the link string, or
                // null, to the picker.
                deeplinkAndPushHandler.onPushOpened(intent)
                router.navigate(
                    ReceiveMethodCommand.OpenSelectOnMap(
                        source = SelectOnMapShownSource.FIRST_LAUNCH,
                        deeplink = intent.data?.toString(),
                    ),
                )
            }
        }
    }

    /**
     * The intent is deferred before navigating, so its deep link or push can run after
     * registration. Registration opens with default arguments.
     */
    private suspend fun openRequiredLoyaltyRegistration(intent: Intent) {
        deeplinkAndPushHandler.deferUntilRequiredLoyaltyRegistration(intent)
        router.navigate(
            ProfileCommand.OpenRequiredLoyaltyRegistration(
                RequiredLoyaltyRegistrationArguments(),
            ),
        )
    }

    /**
     * Returns at once for links that are not cart links, or when the cart is already open.
     * Otherwise it waits up to CART_FLOW_AWAIT_TIMEOUT, and on timeout it continues without error.
     */
    private suspend fun awaitCartTabIfNeeded(intent: Intent) {
        val deepLinkType = DeepLink.Type.from(intent.data, null)
        if (deepLinkType != DeepLink.Type.CART && deepLinkType != DeepLink.Type.BASKET) return

        if (isCartScreenOpened(navigationStateStore.currentStateValue)) return

        withTimeoutOrNull(CART_FLOW_AWAIT_TIMEOUT) {
            navigationStateStore.state.first { isCartScreenOpened(it) }
        }
    }

    /**
     * The cart counts as open only when it is the active tab and its root screen key is not empty;
     * a missing tab entry counts as not open.
     */
    private fun isCartScreenOpened(state: AppNavState): Boolean {
        return !state.tabs[TabId.CART]?.rootScreenKey.isNullOrEmpty() &&
            state.activeTab == TabId.CART
    }

    /**
     * The brand config chooses which toggle supplies the URL; shouldOpenStartupWebView applies the
     * same choice to the enabling experiment.
     */
    fun getStartupWebViewUrl(): String {
        return if (brandConfigProvider.webView().usesDedicatedStartupWebViewToggle) {
            togglesRepository.obiAndroidWebviewUrl()
        } else {
            togglesRepository.webviewUrl()
        }
    }

    @Suppress("NestedBlockDepth")
    suspend fun handleMainNavigation(intent: Intent) {
        val supportsStartPage = brandConfigProvider.startPage().supportsStartPage
        val data = intent.data
        if (data != null) {
            // A social auth callback is consumed here and stops all further routing.
            val isSocialAuthCallback = deeplinkAndPushHandler.tryConsumeSocialAuthCallback(data)
            if (isSocialAuthCallback) return
            if (!isDeeplinkNavigationAllowed(
                    brandConfigProvider = brandConfigProvider,
                    preferencesApi = preferencesApi,
                    uri = data,
                )
            ) {
                // A link that is not allowed yet is deferred instead of dropped; brands with a
                // start page show it instead.
                deeplinkAndPushHandler.deferBlockedDeeplink(intent)
                if (supportsStartPage) {
                    navigator.showStartPage()
                }
                return
            }
            // The loyalty shortcut is handled as a tab switch and never reaches deep link routing.
            if (interceptShortcut(intent)) return
            deeplinkAndPushHandler.onPushOpened(intent)
            val deeplinkNavigator = deeplinkAndPushHandler.navigator
            // Links that are not self-sufficient switch to home first. With a start page this
            // happens only when an address has been chosen, the link is not meant to open over the
            // start page, and the URI has no query parameters.
            if (!data.matchesAnyOf(selfSufficientHomeDeeplinkTypes)) {
                if (supportsStartPage) {
                    if (deeplinkAndPushHandler.preferencesApi.isPassedAddressSelection &&
                        !isDeeplinkOpenedOverStartPage(data) &&
                        data.queryParameterNames.isEmpty()
                    ) {
                        deeplinkNavigator.selectTab(TabId.HOME)
                    }
                } else {
                    deeplinkNavigator.selectTab(TabId.HOME)
                }
            }
            // A malformed push_data extra is logged and ignored, so the link still routes with
            // pushData null. A parsed one is marked as coming from the intent.
            val push = intent.extras?.getString(PUSH_DATA)?.let { data ->
                runCatching {
                    Json.decodeFromString(PushData.serializer(), data)
                }.onFailure { e ->
                    logger.logWarning(LOG_TAG, PUSH_DATA_ERROR, e)
                }.getOrNull()?.toDto()
            }?.copy(handlerSource = NotificationsDto.HandlerSource.Intent)
            deeplinkRoutingRepository.processDeeplink(
                DeeplinkData(
                    uri = data,
                    pushData = push,
                ),
            )
        } else if (!supportsStartPage) {
            navigator.selectTab(TabId.HOME)
        }
    }

    /**
     * The whole URI string must equal the constant. On a match it opens the card tab with the
     * shortcuts analytics source and returns true to mark the intent consumed.
     */
    fun interceptShortcut(intent: Intent): Boolean {
        if (intent.data?.toString() == LOYALTY_CARD_SHORTCUT_ACTION) {
            navigator.selectTab(
                tabId = TabId.CARD_ONE,
                options = TabSelectionOptions(
                    source = CardOneSource.SHORTCUTS.toAnalyticsNaming(),
                ),
            )
            return true
        }
        return false
    }

    /**
     * Cart and goods are replaced while the cached cart items are kept; an error leaves the cache
     * as it was.
     */
    private suspend fun refreshCartCache() {
        when (val result = cartLookupRepository.cartLookup(generateHealthInfo())) {
            is NetworkResult.Success -> {
                cartCache.update(
                    cart = result.data.cart,
                    cartItems = cartCache.getCartItems(),
                    goods = result.data.goods,
                )
            }

            is NetworkResult.Error -> Unit
        }
    }

    /**
     * Requires the experiment to be on and a parseable, non-blank URL whose scheme, compared
     * case-insensitively, is http or https, with a non-blank host. Example: HTTPS with a host
     * passes, a file scheme fails, and https with an empty host fails.
     */
    fun shouldOpenStartupWebView(): Boolean {
        val customUrlEnabled = if (brandConfigProvider.webView().usesDedicatedStartupWebViewToggle) {
            togglesRepository.expObiAndroidWebview()
        } else {
            togglesRepository.expWebview()
        }
        if (!customUrlEnabled) return false
        val startupWebViewUrl = getStartupWebViewUrl()
        if (startupWebViewUrl.isBlank()) return false
        val uri = runCatching { Uri.parse(startupWebViewUrl) }.getOrNull() ?: return false
        val scheme = uri.scheme?.lowercase(Locale.ROOT) ?: return false
        if (scheme !in ALLOWED_WEBVIEW_SCHEMES) return false
        return !uri.host.isNullOrBlank()
    }

    companion object {
        private const val LOG_TAG = "ProcessNavigationHandler"
        private const val PUSH_DATA_ERROR = "Не удалось разобрать push_data"
        private const val PUSH_DATA = "push_data"
        private const val LOYALTY_CARD_SHORTCUT_ACTION = "LOYALTY_CARD_SHORTCUT_ACTION"
        private const val ARGUMENTS = "ARGUMENTS"
        private const val ARGUMENT_TEXT_KEY = "ARGUMENT_TEXT_KEY"
        /**
         * Milliseconds, used by withTimeoutOrNull in awaitCartTabIfNeeded.
         */
        private const val CART_FLOW_AWAIT_TIMEOUT = 2000L
    }
}

/**
 * Checked against the scheme after it is lowercased with the root locale, so the entries must be
 * lowercase.
 */
internal val ALLOWED_WEBVIEW_SCHEMES = setOf("http", "https")

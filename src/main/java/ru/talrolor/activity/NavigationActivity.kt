/*
 * Hosts the app's navigation shell: it builds the controllers, renderers and effect handlers that
 * turn NavigationStateStore state into fragment transactions, tab bar state and system bar colors.
 * onCreate does this wiring once per activity instance, behind isNavigationStartupReady, and sets
 * that flag last, so onResume and onNewIntent only touch the controllers after they exist. Startup
 * navigation goes through processNavigation, which runs ProcessNavigationHandler at most once per
 * instance; the push onboarding controller and the Wi-Fi permission check both call into it. New
 * intents pass through social auth, pending loyalty registration, blocked deeplink and shortcut
 * checks, in that order, before generic deeplink handling.
 */
package ru.talrolor.activity

import com.torletor.platform.push.collector.data.PushCollectorWorker
import ru.talrolor.ui.storeautodetection.storeAutodetectionSuppressedScreens
import com.torletor.uikit.UIKitTheme
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.lorsatro.core.CoreAnalytics
import com.icemobile.lenta.prod.R
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.application.type.runtime.RuntimeBrandSwitcher
import com.torletor.platform.auth.datasource.SocialAuthCallbackDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.checkout.CheckoutFragment
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource
import com.torletor.platform.inappupdate.repository.UpdateApplicationPromocodeRepository
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.main.repository.AskPushPermissionRepository
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.ScreenCloseOptionProvider
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.PassportRequestGate
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.push.collector.data.repository.LentaPayPushDataRepository
import com.torletor.platform.push.collector.data.repository.PushCollectorRepositoryImpl
import com.torletor.platform.toggle.TogglesRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.talrolor.activity.helpers.ActionPreviewUtmObserver
import ru.talrolor.activity.helpers.DeeplinkAndPushHandler
import ru.talrolor.activity.helpers.GlobalSnackbarQueueDelegate
import ru.talrolor.activity.helpers.GlobalSnackbarRequest
import ru.talrolor.utils.showSnackbarPopUpWindowView
import ru.talrolor.activity.helpers.MainConfigSnackbarDelegate
import ru.talrolor.activity.helpers.PassportFlowController
import ru.talrolor.activity.helpers.ProcessNavigationHandler
import ru.talrolor.activity.helpers.PushNotificationsOnboardingController
import ru.talrolor.activity.helpers.SplashStartStrategy
import ru.talrolor.activity.helpers.TabBarUiController
import ru.talrolor.activity.helpers.UiServicesInitializer
import ru.talrolor.initialization.InitializationActivity
import ru.talrolor.main.lifecycle.LifecycleObserver
import ru.talrolor.main.mvi.MainActivityInteractor
import ru.talrolor.mock.MockAuthSyncCallback
import ru.talrolor.navigation.NavigationFlow
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.TabBarVisibilityFlow
import ru.talrolor.navigation.core.action.NavigationAction
import ru.talrolor.navigation.core.provider.CanCloseCurrentScreenProvider
import ru.talrolor.navigation.core.provider.CanCloseCurrentScreenProviderHolder
import ru.talrolor.navigation.core.provider.DialogHandlerHolder
import ru.talrolor.navigation.core.provider.PendingFragmentProvider
import ru.talrolor.navigation.core.provider.StartPageScreenProvider
import ru.talrolor.navigation.core.renderer.FragmentNavigationRenderer
import ru.talrolor.navigation.core.renderer.NavigationNavEffectHandler
import ru.talrolor.navigation.core.renderer.NavigationUiEffectHandler
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.store.NavigationStateStore
import ru.talrolor.navigation.deeplinks.routing.DeeplinkRoutingRepository
import ru.talrolor.navigation.deeplinks.routing.isDeeplinkNavigationAllowed
import ru.talrolor.navigation.tabbar.TabBarProvider
import ru.talrolor.navigation.tabbar.TabBarStrategy
import ru.talrolor.notifications.PushBridgeImpl
import ru.talrolor.notifications.analytics.PushAnalyticsImpl
import ru.talrolor.shortcuts.ShortcutsProvider
import ru.talrolor.ui.bottomsheet.ActivityBottomSheetHost
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer
import ru.talrolor.ui.pushonboarding.PushNotificationsOnboardingAnalytics
import ru.talrolor.ui.snackbar.GlobalSnackbarAnalyticsHandler
import ru.talrolor.ui.splashscreen.SplashScreenFragment
import ru.talrolor.ulybka.UlybkaIntegrations
import ru.talrolor.workers.TargetSsidWatchWorker

/**
 * Open, with the empty hooks fetchDataForEvaluate and onNavigationStartupReady, which subclasses
 * may override to run their own work at those points.
 */
open class NavigationActivity : InitializationActivity(R.layout.activity_main) {

    // Dependencies
    @Inject
    lateinit var logger: LentaLogger
    @Inject
    lateinit var preferencesApi: PreferencesApi
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var navigatorHolder: CommandBuffer
    @Inject
    lateinit var canCloseProviderHolder: CanCloseCurrentScreenProviderHolder
    @Inject
    lateinit var brandConfigProvider: BrandConfigProvider
    @Inject
    lateinit var runtimeBrandSwitcher: RuntimeBrandSwitcher
    @Inject
    lateinit var retailBrandProvider: RetailBrandProvider
    @Inject
    lateinit var dialogHandlerHolder: DialogHandlerHolder
    @Inject
    lateinit var startPageScreenProvider: StartPageScreenProvider
    @Inject
    internal lateinit var deeplinkRoutingRepository: DeeplinkRoutingRepository
    @Inject
    lateinit var tabBarStrategy: TabBarStrategy
    @Inject
    lateinit var togglesRepository: TogglesRepository
    @Inject
    lateinit var shortcutsProvider: ShortcutsProvider
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var pendingFragmentProvider: PendingFragmentProvider
    /**
     * Collected by observeNavigationFlow for as long as lifecycleScope lives; StartPage is handled
     * in this class and every other value goes to a collector helper.
     */
    @Inject
    lateinit var navigationFlowEmitter: MutableSharedFlow<NavigationFlow>
    /**
     * Set to HideTabBar on a fresh task in onCreate, and shared with TabBarUiController and
     * NavigationUiEffectHandler, which read and update it.
     */
    @Inject
    lateinit var tabBarVisibilityFlowHolder: MutableStateFlow<TabBarVisibilityFlow>
    @Inject
    lateinit var tabBarProvider: TabBarProvider
    @Inject
    lateinit var analytics: MainAnalytics
    @Inject
    lateinit var pushBridge: PushBridgeImpl
    @Inject
    lateinit var ulybkaIntegrations: UlybkaIntegrations
    @Inject
    lateinit var pushAnalytics: PushAnalyticsImpl
    @Inject
    lateinit var pushCollectorRepository: PushCollectorRepositoryImpl
    @Inject
    lateinit var servicesApiAvailability: ServicesApiAvailability
    /**
     * Injected scope, separate from lifecycleScope; only DeeplinkAndPushHandler receives it,
     * alongside lifecycleScope.
     */
    @Inject
    lateinit var coroutineScope: CoroutineScope
    @Inject
    lateinit var navigationStateStore: NavigationStateStore
    @Inject
    lateinit var cartCache: CartCache
    @Inject
    lateinit var coreAnalytics: CoreAnalytics
    @Inject
    lateinit var socialAuthCallbackDataSource: SocialAuthCallbackDataSource
    @Inject
    lateinit var actionPreviewUTMRepository: ActionPreviewUTMRepository
    @Inject
    internal lateinit var updateApplicationPromocodeRepository: UpdateApplicationPromocodeRepository
    @Inject
    lateinit var askPushPermissionRepository: AskPushPermissionRepository
    @Inject
    lateinit var lentaPayPushDataRepository: LentaPayPushDataRepository
    @Inject
    lateinit var cartLookupRepository: CartLookupRepository
    @Inject
    lateinit var passportRequestGate: PassportRequestGate
    @Inject
    lateinit var tabBarElevationManagementRepository: TabBarElevationManagementRepository
    @Inject
    lateinit var tabBarFadeManagementRepository: TabBarFadeManagementRepository
    @Inject
    lateinit var willBeSoonRepository: WillBeSoonRepository
    @Inject
    lateinit var appVersion: AppVersion
    @Inject
    lateinit var globalSnackbarAnalyticsHandler: GlobalSnackbarAnalyticsHandler
    @Inject
    lateinit var deferredUpdateApplicationDataSource: DeferredUpdateApplicationDataSource
    @Inject
    lateinit var deferredUpdateApplicationResumer: DeferredUpdateApplicationResumer
    @Inject
    lateinit var mockAuthSyncCallback: MockAuthSyncCallback

    // Views
    internal lateinit var snackbarContainer: FrameLayout
    /**
     * Nullable because findViewById may find no such view; each use here goes through a safe call
     * or passes the value on as nullable.
     */
    internal var passportAuthErrorContainer: ComposeView? = null
    private var passportLoaderContainer: View? = null

    internal var isSplashFinished: Boolean = false
    private lateinit var splashStartStrategy: SplashStartStrategy
    /**
     * Becomes true only at the end of the setup block in onCreate; onResume and onNewIntent check
     * it because the lateinit controllers they use are assigned only inside that block.
     */
    internal var isNavigationStartupReady: Boolean = false

    // Контроллеры и делегаты
    internal lateinit var passportFlowController: PassportFlowController
    private lateinit var tabBarUiController: TabBarUiController
    internal lateinit var deeplinkAndPushHandler: DeeplinkAndPushHandler
    internal lateinit var pushNotificationsOnboardingController: PushNotificationsOnboardingController
    private lateinit var processNavigationHandler: ProcessNavigationHandler
    internal lateinit var mainConfigSnackbarDelegate: MainConfigSnackbarDelegate
    internal lateinit var globalSnackbarQueueDelegate: GlobalSnackbarQueueDelegate
    /**
     * Makes processNavigation start ProcessNavigationHandler once per activity instance; every
     * later caller gets its callback run immediately.
     */
    private var hasProcessedStartupNavigation: Boolean = false
    /**
     * Taken from the launch intent in onCreate and passed to ProcessNavigationHandler.execute, so
     * startup navigation knows the launch came from a social auth callback.
     */
    private var isLaunchedBySocialAuthCallback: Boolean = false

    /**
     * Resolved from the provider on first access, which happens when PassportFlowController is
     * built in onCreate, so mainActivityInteractorProvider must be injected before that point.
     */
    internal val mainActivityInteractor: MainActivityInteractor by lazy {
        mainActivityInteractorProvider.get()
    }
    @Inject
    lateinit var mainActivityInteractorProvider: Provider<MainActivityInteractor>

    private lateinit var lifecycleObserver: LifecycleObserver

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; the callback uses the lateinit onboarding controller, which
     * exists once the setup block in onCreate has run.
     */
    internal val requestPushPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            pushNotificationsOnboardingController.handleResult(isGranted)
        }

    /**
     * A granted location permission schedules the Wi-Fi store presence watch right away; a denial
     * does nothing, and requestWifiScanPermissionIfNeeded will not ask again once its preference
     * flag is set.
     */
    private val requestWifiScanPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                scheduleWifiStorePresenceWatchIfNeeded()
            }
        }

    // MARK: - Lifecycle

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null bundle means a fresh launch, not a recreation, so leftover pending fragments,
        // navigation state and tab bar visibility are cleared; on recreation the existing state is
        // kept as it is.
        if (savedInstanceState == null) {
            pendingFragmentProvider.pending.clear()
            pendingFragmentProvider.map.clear()
            navigationStateStore.dispatch(NavigationAction.App.ResetForNewTask)
            tabBarVisibilityFlowHolder.value = TabBarVisibilityFlow.HideTabBar
        }

        passportLoaderContainer = findViewById(R.id.passportLoaderContainer)
        passportAuthErrorContainer = findViewById(R.id.passportAuthErrorContainer)
        // The !! makes a layout without snackbarContainer fail here, at startup, rather than at
        // the first snackbar.
        snackbarContainer = findViewById<FrameLayout>(R.id.snackbarContainer)!!
        mainConfigSnackbarDelegate = MainConfigSnackbarDelegate(
            activity = this,
            snackbarContainer = NavigationActivitySnackbarContainerProvider(this),
            preferencesApi = preferencesApi,
            analytics = analytics,
            deeplinkRoutingRepository = deeplinkRoutingRepository,
            logger = logger,
            lifecycleScope = lifecycleScope,
        )
        // Created outside the setup guard, so onStop, which clears this delegate's queue, finds it
        // assigned even when the guarded block did not run.
        globalSnackbarQueueDelegate = GlobalSnackbarQueueDelegate(lifecycleScope, NavigationActivityGlobalSnackbarHandler(this))

        // All wiring below depends on the injected fields and the views found above; it is skipped
        // once done and on an activity that is already destroyed.
        if (!isNavigationStartupReady && !isDestroyed) {
            // The Compose content is set before the container is handed to PassportFlowController.
            passportAuthErrorContainer?.setContent { PassportAuthErrorHost() }
            passportFlowController = PassportFlowController(
                mainActivityInteractor = mainActivityInteractor,
                passportRequestGate = passportRequestGate,
                lifecycleScope = lifecycleScope,
                window = window,
                passportLoaderContainer = passportLoaderContainer,
                passportAuthErrorContainer = passportAuthErrorContainer,
            )
            splashStartStrategy = SplashStartStrategy()
            pushNotificationsOnboardingController =
                PushNotificationsOnboardingController(
                    navigator,
                    askPushPermissionRepository,
                    togglesRepository,
                    lifecycleScope,
                    {
                        // Evaluated each time the controller asks, so a permission granted later,
                        // for example in system settings, is seen on the next check.
                        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                            PackageManager.PERMISSION_GRANTED
                    },
                    { requestPushPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) },
                    ::startPostOnboardingFlow,
                    ::processNavigation,
                    PushNotificationsOnboardingAnalytics(coreAnalytics)
                )
            // Dialog fragments restored by the FragmentManager are dismissed without a state
            // check, so the new navigation pipeline starts with no dialogs left over from a
            // previous instance.
            supportFragmentManager.fragments
                .filterIsInstance<DialogFragment>()
                .forEach { it.dismissAllowingStateLoss() }
            dialogHandlerHolder.handler = NavigationActivityDialogHandler(this)
            // The check is true only when the fragment in mainContainer implements
            // ScreenCloseOptionProvider; handleBackPressedInScreen reads it through the holder.
            canCloseProviderHolder.provider = CanCloseCurrentScreenProvider(this) {
                getCurrentFullScreen() is ScreenCloseOptionProvider
            }
            // Core navigation pipeline — Store → Renderer → UI Side Effects
            FragmentNavigationRenderer(
                supportFragmentManager,
                navigationStateStore.state,
                pendingFragmentProvider,
                lifecycleScope,
                startPageScreenProvider,
                NavigationActivityLogWarning(this),
            ).start()
            // UI effects from the store map back onto this activity: closing the app calls finish,
            // and hiding the main config snackbar and resetting the runtime brand call the
            // matching helpers.
            NavigationUiEffectHandler(
                uiEffects = navigationStateStore.uiEffects,
                fragmentManager = supportFragmentManager,
                tabBarVisibilityFlowHolder = tabBarVisibilityFlowHolder,
                onCloseApp = ::finish,
                onHideMainConfigSnackbar = { mainConfigSnackbarDelegate.hide() },
                onResetRuntimeBrand = { RuntimeBrandReset(this).start() },
                coroutineScope = lifecycleScope,
            ).start()
            // Navigation effects act on the same FragmentManager; like the renderer and the UI
            // effect handler, this collector runs in lifecycleScope and stops with the activity.
            NavigationNavEffectHandler(
                navigationEffects = navigationStateStore.navigationEffects,
                fragmentManager = supportFragmentManager,
                coroutineScope = lifecycleScope,
            ).start()
            // The active tab is derived from the store's selectedTab and shared eagerly, with
            // TabId.HOME as the value until the first state arrives, so the controller always has
            // a tab to highlight.
            val tabBarController = TabBarUiController(
                tabBarProvider = tabBarProvider,
                startPageScreenProvider = startPageScreenProvider,
                brandConfigProvider = brandConfigProvider,
                analytics = analytics,
                tabBarFadeManagementRepository = tabBarFadeManagementRepository,
                tabBarElevationManagementRepository = tabBarElevationManagementRepository,
                tabBarVisibilityFlowOverride = tabBarVisibilityFlowHolder.asStateFlow(),
                activeTabIdFlowOverride = navigationStateStore.state
                    .map { it.selectedTab }
                    .stateIn(lifecycleScope, SharingStarted.Eagerly, TabId.HOME),
                onPopToStartPageOverride = navigator::showStartPage,
            )
            // The view references are assigned before visibility observation starts and the tabs
            // are built.
            tabBarController.tabBar = tabBar
            tabBarController.tabBarGroup = tabBarGroup
            tabBarController.tabBarOverlay = findViewById(R.id.tabBarOverlay)
            tabBarController.elevationView = elevationView
            lifecycleScope.launch { tabBarController.observeTabBarVisibility() }
            // Tabs depend on whether address selection was passed and whether the user is
            // authorized; both are read once, here at creation.
            tabBarController.setTabs(
                preferencesApi.isPassedAddressSelection,
                preferencesApi.getIsAuthorized(),
                navigator,
            )
            // Stored before ProcessNavigationHandler is built, since that handler receives this
            // configured controller.
            tabBarUiController = tabBarController
            deeplinkAndPushHandler = DeeplinkAndPushHandler(
                lifecycleScope = lifecycleScope,
                coroutineScope = coroutineScope,
                deeplinkRoutingRepository = deeplinkRoutingRepository,
                pushAnalytics = pushAnalytics,
                pushCollectorRepository = pushCollectorRepository,
                preferencesApi = preferencesApi,
                servicesApiAvailability = servicesApiAvailability,
                willBeSoonRepository = willBeSoonRepository,
                pushBridge = pushBridge,
                togglesRepository = togglesRepository,
                navigator = navigator,
                onGalvenorPushClicked = ulybkaIntegrations::onPushClicked,
                launchPushCollectorWorker = { PushCollectorWorker.launchWorker(this) },
                onFetchDataForEvaluate = ::fetchDataForEvaluate,
                socialAuthCallbackDataSource = socialAuthCallbackDataSource,
            )

            // Uses every controller set up above, so it must be built after tabBarUiController and
            // deeplinkAndPushHandler are assigned.
            processNavigationHandler = ProcessNavigationHandler(
                tabBarUiController,
                navigator,
                router,
                togglesRepository,
                preferencesApi,
                brandConfigProvider,
                deeplinkAndPushHandler,
                deeplinkRoutingRepository,
                logger,
                appVersion,
                navigationStateStore,
                cartCache,
                cartLookupRepository,
                updateApplicationPromocodeRepository,
                deferredUpdateApplicationDataSource,
                deferredUpdateApplicationResumer,
                { fetchDataForEvaluate() },
            )
            // The launch intent's data is checked for a social auth callback before any startup
            // navigation; the result is kept for processNavigation.
            isLaunchedBySocialAuthCallback = deeplinkAndPushHandler.tryConsumeSocialAuthCallback(intent.data)
            shortcutsProvider.initShortcuts(brandConfigProvider, javaClass)
            lifecycleScope.launch { NavigationActivitySetupLentaPayDeeplinkFlow(this@NavigationActivity).start() }
            val actionPreviewUtmObserver = ActionPreviewUtmObserver(
                actionPreviewUTMRepository = actionPreviewUTMRepository,
                navigator = navigator,
                scope = lifecycleScope,
            )
            lifecycleScope.launch {
                actionPreviewUtmObserver.start(actionPreviewUTMRepository.showActionPreview)
            }
            // Results from the splash screen and the push onboarding screen arrive under these
            // keys; the listeners follow this activity's lifecycle.
            supportFragmentManager.setFragmentResultListener("splashScreenKey", this, NavigationActivityLambda16(this))

            supportFragmentManager.setFragmentResultListener("push_notifications_onboarding", this, NavigationActivityFragmentResultListener(this))

            // Kept in a field so onDestroy can remove the same observer.
            lifecycleObserver = LifecycleObserver(this)
            lifecycle.addObserver(lifecycleObserver)

            // handleStartSplashScreen sets isStartSplashHandled, so this call shows the splash
            // once per instance.
            handleStartSplashScreen()
            observeNavigationFlow()
            applyBrandSystemBars()
            observeRuntimeBrandSystemBars()
            // Back handling is routed through the initializer to handleBackPressedInScreen.
            val uiServicesInitializer = UiServicesInitializer(::handleBackPressedInScreen)
            // requireNotNull throws with the given message when the layout has no
            // bottomSheetContainer.
            ActivityBottomSheetHost(this, requireNotNull(bottomSheetContainer) { "bottomSheetContainer missing" })
            uiServicesInitializer.setupBackPressedHandling(this, passportAuthErrorContainer)

            // The overlay host is optional; when present, the overlay shows only while the top
            // screen is not in storeAutodetectionSuppressedScreens, and distinctUntilChanged drops
            // the repeated values that unrelated state updates would produce.
            findViewById<ComposeView?>(R.id.storeAutodetectionOverlayHost)?.let { overlayHost ->
                val shouldShowFlow = navigationStateStore.state
                    .map { it.topScreenName() !in storeAutodetectionSuppressedScreens }
                    .distinctUntilChanged()
                val overlay = NavigationActivityStoreAutodetectionOverlay(shouldShowFlow, this)
                overlayHost.setContent {
                    UIKitTheme(false) {
                        overlay()
                    }
                }
            }
            // Set before onNavigationStartupReady, so code in an override sees all controllers as
            // ready.
            isNavigationStartupReady = true
            onNavigationStartupReady()
            // Covers an activity that reached RESUMED before this point: its onResume would have
            // skipped attaching because isNavigationStartupReady was still false.
            if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                navigatorHolder.attach()
                scheduleWifiStorePresenceWatchIfNeeded()
            }
        }
    }

    /**
     * Empty here; the handlers built in onCreate call it, so those calls do nothing unless a
     * subclass overrides it.
     */
    open fun fetchDataForEvaluate() {
    }

    /**
     * Repeated calls push SplashScreenFragment once per instance; the flag is per instance, so a
     * recreated activity runs this again from its own onCreate.
     */
    internal fun handleStartSplashScreen() {
        if (isStartSplashHandled) return
        isStartSplashHandled = true
        navigator.navigateToFullScreen(SplashScreenFragment())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is added only inside the setup block, so the isInitialized check avoids an
        // UninitializedPropertyAccessException when that block did not run.
        if (::lifecycleObserver.isInitialized) {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    protected open fun onNavigationStartupReady() {
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, such as the one in processNavigation, see this
        // new intent.
        setIntent(intent)
        // Intents that arrive before setup finishes are not routed here; setIntent above still
        // keeps the latest one for startup navigation.
        if (!isNavigationStartupReady) return
        // The order of checks matters: a social auth callback is consumed first, then an open
        // loyalty registration defers the whole intent, then a blocked deeplink is deferred, then
        // shortcuts, and only then the generic deeplink path.
        if (deeplinkAndPushHandler.tryConsumeSocialAuthCallback(intent.data)) {
            return
        }
        // While RequiredLoyaltyRegistrationFragment is present, the intent goes to
        // deferUntilRequiredLoyaltyRegistration in a coroutine instead of navigating away from
        // that screen.
        if (navigator.hasFragmentWithKey("RequiredLoyaltyRegistrationFragment")) {
            lifecycleScope.launch {
                deeplinkAndPushHandler.deferUntilRequiredLoyaltyRegistration(intent)
            }
            return
        }
        val uri = intent.data
        // An intent with no uri skips this check; a disallowed uri is deferred and, when the brand
        // supports a start page, the user is moved there.
        if (uri != null && !isDeeplinkNavigationAllowed(brandConfigProvider, preferencesApi, uri)) {
            deeplinkAndPushHandler.deferBlockedDeeplink(intent)
            if (brandConfigProvider.startPage().supportsStartPage) {
                navigator.showStartPage()
            }
            return
        }
        if (processNavigationHandler.interceptShortcut(intent)) {
            return
        }
        deeplinkAndPushHandler.handleDeeplinkFromIntent(intent)
    }

    public override fun onPause() {
        super.onPause()
        // Cleared on every pause; onResume attaches again, but only once setup is done.
        navigatorHolder.attached = false
    }

    public override fun onResume() {
        super.onResume()
        if (isNavigationStartupReady) {
            navigatorHolder.attach()
            scheduleWifiStorePresenceWatchIfNeeded()
        }
    }

    public override fun onStop() {
        super.onStop()
        // Pending and shown snackbar requests are dropped and any running show job is cancelled,
        // so nothing queued while stopped appears later.
        globalSnackbarQueueDelegate.pendingRequests.value = emptyList()
        globalSnackbarQueueDelegate.shownRequest = null
        globalSnackbarQueueDelegate.showJob?.cancel()
    }

    // MARK: - Methods

    private var isStartSplashHandled = false

    private fun onTabFragmentSelect(tabId: TabId) {
        navigationStateStore.selectTab(tabId)
    }

    internal fun applyBrandSystemBars() {
        // The color always comes from the light palette's mainPrimary, whatever the system theme
        // is.
        val backgroundColor = PlatformPaletteContainer.get().lightColors.mainPrimary.toArgb()
        window.statusBarColor = backgroundColor
        window.navigationBarColor = backgroundColor
        // Luminance above 0.5 marks a light background, and isAppearanceLight set to true makes
        // the system draw dark bar icons; white, with luminance 1.0, gives dark icons, while a
        // dark primary near 0.1 gives light ones.
        val useLightIcons = ColorUtils.calculateLuminance(backgroundColor) > 0.5
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightNavigationBars = useLightIcons
            isAppearanceLightStatusBars = useLightIcons
        }
        // The same color is also painted on the edge-to-edge background views behind the bars.
        edgeToEdgeController.statusBarBackground.setBackgroundColor(backgroundColor)
        edgeToEdgeController.navigationBarBackground.setBackgroundColor(backgroundColor)
    }

    private fun observeRuntimeBrandSystemBars() {
        lifecycleScope.launch {
            // Each brandFlow emission re-reads the palette and applies it again, so a runtime
            // brand switch shows up in the system bars.
            runtimeBrandSwitcher.brandFlow.collect { applyBrandSystemBars() }
        }
    }

    /**
     * The first call launches ProcessNavigationHandler with the current intent, and that handler
     * runs whenProcessed; because the flag is set before launching, any later call, even one made
     * while the first is still running, runs whenProcessed immediately.
     */
    fun processNavigation(whenProcessed: () -> Unit) {
        if (hasProcessedStartupNavigation) {
            whenProcessed()
            return
        }
        hasProcessedStartupNavigation = true
        lifecycleScope.launch {
            processNavigationHandler.execute(intent, isLaunchedBySocialAuthCallback, whenProcessed)
        }
    }

    private fun observeNavigationFlow() {
        lifecycleScope.launch {
            navigationFlowEmitter.collect {
                when (it) {
                    // A StartPage request falls back to selecting the CART tab when the brand has
                    // no start page; every other value goes to a new
                    // NavigationActivityNavigationFlowCollector.
                    NavigationFlow.StartPage -> if (brandConfigProvider.startPage().supportsStartPage) {
                        navigator.showStartPage()
                    } else {
                        onTabFragmentSelect(TabId.CART)
                    }
                    else -> NavigationActivityNavigationFlowCollector(this@NavigationActivity).emit(it)
                }
            }
        }
    }

    private fun handleBackPressedInScreen() {
        // Only an explicit false from the provider keeps the app open; true or a missing provider
        // finishes the activity. With false, checkout-type screens still finish, and other screens
        // go back to the start page or, without one, to the CART tab.
        if (canCloseProviderHolder.provider?.invoke() == false) {
            val currentScreen = getCurrentFullScreen()
            if (currentScreen is PreCheckoutScreen ||
                currentScreen is CheckoutFragment ||
                currentScreen is MerchantsHostFragment
            ) {
                finish()
                return
            }
            if (brandConfigProvider.startPage().supportsStartPage) {
                navigator.showStartPage()
            } else {
                onTabFragmentSelect(TabId.CART)
            }
        } else {
            finish()
        }
    }

    private fun isFixedBorderEnabled(): Boolean =
        supportFragmentManager.getCurrentFragment() !is PreCheckoutScreen &&
            supportFragmentManager.getCurrentFragment() !is CheckoutFragment &&
            supportFragmentManager.getCurrentFragment() !is MerchantsHostFragment &&
            supportFragmentManager.findFragmentByTag(TabId.CART.fragmentTag) == null

    /**
     * Shows the request as a popup anchored to root, which must exist, for durationMillis
     * milliseconds; the dismiss callback is empty, so the queue delegate decides what shows next.
     */
    private suspend fun showGlobalSnackbarView(request: GlobalSnackbarRequest, durationMillis: Long) {
        showSnackbarPopUpWindowView(
            layout = requireNotNull(root) { "root missing" },
            message = request.snackbarText,
            icon = request.bodyStartIcon,
            end = request.bodyEndIcon,
            lifecycleOwner = this,
            savedStateOwner = this,
            duration = durationMillis,
            modifier = Modifier,
            testTag = request.testTag,
            onDismiss = { },
        )
    }

    private fun getCurrentFullScreen(): Fragment? = supportFragmentManager.getCurrentFragment()

    /**
     * The current full screen is whatever fragment occupies mainContainer, and null when it is
     * empty.
     */
    private fun FragmentManager.getCurrentFragment(): Fragment? = findFragmentById(R.id.mainContainer)

    private fun isStartPageEnabled(): Boolean =
        brandConfigProvider.startPage().supportsStartPage

    private fun shouldShowPushOnboardingScreen(): Boolean =
        !isStartPageEnabled() || preferencesApi.getIsAuthorized()

    // MARK: - | requests permissions |

    fun requestPermission() {
        // Starts the push permission flow; the controller's callbacks then lead to
        // startPostOnboardingFlow and processNavigation.
        pushNotificationsOnboardingController.startAfterSplash()
    }

    private fun startPostOnboardingFlow() {
        requestWifiScanPermissionIfNeeded()
    }

    internal fun requestWifiScanPermissionIfNeeded() {
        // Startup navigation is triggered first, even when no permission is requested below; if it
        // already ran, the empty callback runs at once.
        processNavigation {}

        // With no non-blank target SSIDs in the toggle config, the location permission is never
        // requested.
        val hasTargetSsids = resolveTargetSsidsForLocationPermission().isNotEmpty()

        if (!hasTargetSsids) {
            return
        }

        // Nothing to do once the permission is granted; onResume schedules the watch in that case.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // The flag is written before the launch, so the system dialog is requested once for as
        // long as preferencesApi keeps the flag, even if the user dismisses it.
        if (!preferencesApi.askedSystemWifiScanPermission) {
            preferencesApi.setAskedSystemWifiScanPermission()
            requestWifiScanPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * A missing config gives an empty list, and blank entries are removed, so a list holding only
     * "" and " " counts as no target SSIDs.
     */
    private fun resolveTargetSsidsForLocationPermission(): List<String> =
        togglesRepository.wifiStorePresenceNotificationConfig()
            ?.targetSsids
            .orEmpty()
            .filter { it.isNotBlank() }

    internal fun scheduleWifiStorePresenceWatchIfNeeded() {
        // TargetSsidWatchWorker.schedule runs on every call, whatever the permission state; only
        // the one-off probe below needs the location permission.
        TargetSsidWatchWorker.schedule(applicationContext, togglesRepository)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            val workManager = WorkManager.getInstance(applicationContext)
            // Target SSIDs here come from TargetSsidWatchWorker.resolveTargetSsids, not from the
            // blank filter used for the permission request.
            if (TargetSsidWatchWorker.resolveTargetSsids(togglesRepository.wifiStorePresenceNotificationConfig())
                    .isNotEmpty()
            ) {
                // With a unique name and KEEP, repeated resumes leave an already enqueued probe as
                // it is, so only one probe with a 5 second delay is pending at a time.
                val request = OneTimeWorkRequest.Builder(TargetSsidWatchWorker::class.java)
                    .setInitialDelay(5L, TimeUnit.SECONDS)
                    .build()
                try {
                    workManager.enqueueUniqueWork(
                        TargetSsidWatchWorker.firstProbeUniqueName,
                        ExistingWorkPolicy.KEEP,
                        request,
                    )
                } catch (e: Throwable) {
                    // Enqueue failures are ignored
                }
            }
        }
    }
}

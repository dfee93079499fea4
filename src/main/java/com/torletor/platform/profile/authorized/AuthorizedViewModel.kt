/*
 * Drives the authorized profile screen: a view model that builds an MVI screen model from a shared
 * profile feature and turns user intents into effects for that model. Construction acquires the
 * feature from the profile session, builds a config from brand settings and the open source, and
 * collects a set of middlewares, some added only when their optional inputs are present. The
 * feature then creates the model from these. The view state combines the model's public state with
 * a local platform state flow, which several middlewares and the intent handler both write.
 * Intents enter through accept, which handles sheet visibility itself and passes the rest to send,
 * where each intent becomes an ordered list of effects; clearing the view model cancels the
 * model's job and releases the session.
 */
package com.torletor.platform.profile.authorized

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.authorized.analytics.AuthorizedOpenSource
import com.torletor.kmp.profile.authorized.mvi.AuthorizedConfig
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedModel
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.authorized.publicstate.AuthorizedPublicState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.analytics.EmailReceiptCartParamsMapper
import com.torletor.platform.profile.analytics.ProfileAnalyticsSource
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.middleware.authorizedAddressesMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedCartModeMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedCategoriesMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedCategoryChangedAnalyticsMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedCoreMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedDataMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedLifecycleOperationsMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedLoyaltyPlatformMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedLoyaltyRegistrationCheckMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedLoyaltyRegistrationCompletedMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedLoyaltyRegistrationErrorMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedNavigationMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedNotificationsUnreadMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedNotificationsCheckMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedOnboardingMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedReferralPlatformMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedSubscriptionMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedSupportMessagesMarkMiddleware
import com.torletor.platform.profile.authorized.middleware.authorizedSupportMiddleware
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState
import com.torletor.platform.profile.authorized.viewstate.toViewState
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository
import com.torletor.platform.profile.repository.RequestOmniReferralRepository
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.ClipboardRepository
import com.torletor.platform.user.SupportMessagesRepository
import com.torletor.platform.user.UserRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Holds one acquired profile feature for its whole lifetime. Three constructor inputs are nullable
 * and control optional wiring: subscriptionStatusRuntime and unreadNotificationsFlow each add
 * their middleware only when non-null, and reloadPlacesMiddleware is added unchanged when given.
 * refreshUnreadNotifications is only handed to the data middleware.
 */
class AuthorizedViewModel(
    val profileSession: ProfileFeatureSession,
    arguments: AuthorizedArguments,
    val cartCache: CartCache,
    private val context: Context,
    val brandConfigProvider: BrandConfigProvider,
    private val togglesRepository: TogglesRepository,
    router: Router,
    logger: LentaLogger,
    dispatchers: AppDispatchers,
    userRepository: UserRepository,
    addressesService: AddressesService,
    cartModeRepository: CartModeRepository,
    categoriesSelectionResultRepository: CategoriesSelectionResultRepository,
    completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository,
    loyaltyProgramStatusCoordinator: LoyaltyProgramStatusCoordinator,
    profileErrorTextFormatter: ProfileErrorTextFormatter,
    globalSnackbarNotificator: GlobalSnackbarNotificator,
    requestOmniReferralRepository: RequestOmniReferralRepository,
    profileDeeplinkRepository: ProfileDeeplinkRepository,
    clipboardRepository: ClipboardRepository,
    supportMethodsAnalytics: SupportMethodsAnalytics,
    bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
    omloyDeeplinkRepository: OmloyDeeplinkRepository,
    tabBarFadeManagementRepository: TabBarFadeManagementRepository,
    authStatusDataSource: AuthStatusDataSource,
    notificationManagerCompat: NotificationManagerCompat,
    loyaltyOnboardRepository: LoyaltyOnboardRepository,
    preferencesApi: PreferencesApi,
    supportMethodsDataSource: SupportMethodsDataSource,
    supportMessagesRepository: SupportMessagesRepository,
    subscriptionStatusRuntime: SubscriptionStatusRuntime?,
    unreadNotificationsFlow: Flow<Int?>?,
    refreshUnreadNotifications: () -> Unit,
    reloadPlacesMiddleware: ((Flow<AuthorizedEffect>, Flow<AuthorizedState>) -> Flow<AuthorizedEffect>)?,
) : ViewModel() {

    // Holds the mapper object itself; send calls mapFromCart on it with the whole cart cache each
    // time an intent is handled.
    private val emailReceiptCartParamsMapper = EmailReceiptCartParamsMapper
    // Screen-local flags, such as whether the support sheet or the omni referral sheet is open.
    // accept writes to it, and the same instance is handed to several middlewares. Every change
    // re-renders uiState through the combine in init.
    private val platformState = MutableStateFlow(AuthorizedPlatformState())

    // Assigned once in init from the feature. Its declared type is the generic screen model, so
    // init reaches start only through a cast to AuthorizedModel.
    val model: ScreenModel<AuthorizedState, AuthorizedEffect, AuthorizedPublicState>
    // The model's public state merged with platformState and mapped to view state; also assigned
    // once in init.
    val uiState: StateFlow<AuthorizedViewState>

    init {
        // Paired with release in onCleared. Each view model instance acquires once, and the model
        // created below comes from this feature.
        val feature = profileSession.acquire()
        // Read from brand settings once at construction, so this instance does not see later
        // changes to those settings.
        val config = AuthorizedConfig(
            supportsPreferences = brandConfigProvider.profile().supportsPreferences,
            openSource = when (arguments.source) {
                // Each analytics source maps to the open source of the same name. The when is used
                // as a value, so a new ProfileAnalyticsSource value stops compilation here until
                // it gets a branch.
                ProfileAnalyticsSource.DIRECT -> AuthorizedOpenSource.DIRECT
                ProfileAnalyticsSource.START_PAGE -> AuthorizedOpenSource.START_PAGE
                ProfileAnalyticsSource.DEEP_LINK -> AuthorizedOpenSource.DEEP_LINK
                ProfileAnalyticsSource.MAIN_PAGE -> AuthorizedOpenSource.MAIN_PAGE
            },
            supportsLoyalty = brandConfigProvider
                .loyalty()
                .supportsLoyaltyRemoteDataInProfile,
            supportsGames = brandConfigProvider.profile().supportsGames,
            usesBonusBalanceEndpoint = brandConfigProvider.cardOne().usesBonusBalanceEndpoint,
            supportsNewbieBanner = brandConfigProvider.profile().supportsNewbieBanner,
        )
        // buildSet keeps insertion order, so the middlewares are iterated in the order they are
        // added here. The set also accepts reloadPlacesMiddleware, a function from the effect flow
        // and the state flow to an effect flow, next to the ones built here.
        val middlewares = buildSet {
            // Always present; it is the only middleware given the router.
            add(
                authorizedNavigationMiddleware(
                    router = router,
                    togglesRepository = togglesRepository,
                    supportMethodsAnalytics = supportMethodsAnalytics,
                    bonusHistoryOpeningSourceRepository = bonusHistoryOpeningSourceRepository,
                    brandConfigProvider = brandConfigProvider,
                    addressesService = addressesService,
                    omloyDeeplinkRepository = omloyDeeplinkRepository,
                    logger = logger,
                ),
            )
            // Always present; it receives the snackbar notificator and error formatter but no
            // platformState.
            add(
                authorizedLoyaltyPlatformMiddleware(
                    globalSnackbarNotificator = globalSnackbarNotificator,
                    profileErrorTextFormatter = profileErrorTextFormatter,
                ),
            )
            // This middleware and several below receive the same platformState instance, so their
            // writes land in the flow that accept updates and uiState reads.
            add(
                authorizedLoyaltyRegistrationErrorMiddleware(
                    platformState = platformState,
                    globalSnackbarNotificator = globalSnackbarNotificator,
                    profileErrorTextFormatter = profileErrorTextFormatter,
                ),
            )
            // loyaltyEnabledInApp comes from cardOne().usesBonusBalanceEndpoint, the same value
            // that config.usesBonusBalanceEndpoint carries, not from
            // supportsLoyaltyRemoteDataInProfile.
            add(
                authorizedLoyaltyRegistrationCheckMiddleware(
                    loyaltyEnabledInApp = brandConfigProvider.cardOne().usesBonusBalanceEndpoint,
                    loyaltyProgramStatusCoordinator = loyaltyProgramStatusCoordinator,
                ),
            )
            // refreshUnreadNotifications is passed through as a callback; this class never calls
            // it itself.
            add(
                authorizedDataMiddleware(
                    refreshUnreadNotifications = refreshUnreadNotifications,
                    logger = logger,
                ),
            )
            // addressesService also feeds the navigation middleware and the core middleware passed
            // to createAuthorized.
            add(authorizedAddressesMiddleware(addressesService))
            add(authorizedCartModeMiddleware(cartModeRepository))
            // This is the only middleware given the Android context, the clipboard and
            // AppDispatchers, besides the shared platformState.
            add(
                authorizedReferralPlatformMiddleware(
                    requestOmniReferralRepository = requestOmniReferralRepository,
                    profileDeeplinkRepository = profileDeeplinkRepository,
                    userRepository = userRepository,
                    logger = logger,
                    platformState = platformState,
                    globalSnackbarNotificator = globalSnackbarNotificator,
                    context = context,
                    dispatchers = dispatchers,
                    clipboardRepository = clipboardRepository,
                ),
            )
            // The Lifecycle effects emitted by send are the only lifecycle events this class
            // produces for the middlewares.
            add(
                authorizedLifecycleOperationsMiddleware(
                    platformState = platformState,
                    authStatusDataSource = authStatusDataSource,
                    profileDeeplinkRepository = profileDeeplinkRepository,
                    tabBarFadeManagementRepository = tabBarFadeManagementRepository,
                ),
            )
            // notificationManagerCompat is used only here; the Resumed intent in send emits
            // Notifications.CheckEnabled next to LifecycleResumed.
            add(authorizedNotificationsCheckMiddleware(notificationManagerCompat = notificationManagerCompat))
            add(authorizedSupportMessagesMarkMiddleware(supportMessagesRepository = supportMessagesRepository, platformState = platformState))
            // With no unread notifications flow, the unread middleware is left out entirely rather
            // than given an empty flow.
            if (unreadNotificationsFlow != null) {
                add(authorizedNotificationsUnreadMiddleware(unreadNotificationsFlow = unreadNotificationsFlow, platformState = platformState))
            }
            // The categories and onboarding middlewares take the same three inputs, including the
            // shared platformState.
            add(
                authorizedCategoriesMiddleware(
                    platformState = platformState,
                    loyaltyOnboardRepository = loyaltyOnboardRepository,
                    brandConfigProvider = brandConfigProvider,
                ),
            )
            add(
                authorizedOnboardingMiddleware(
                    platformState = platformState,
                    loyaltyOnboardRepository = loyaltyOnboardRepository,
                    brandConfigProvider = brandConfigProvider,
                ),
            )
            // Shares platformState with accept, which sets supportOpen when the support sheet
            // opens or closes.
            add(
                authorizedSupportMiddleware(
                    supportMethodsAnalytics = supportMethodsAnalytics,
                    supportMethodsDataSource = supportMethodsDataSource,
                    platformState = platformState,
                ),
            )
            // Present only when a subscription runtime is supplied.
            if (subscriptionStatusRuntime != null) {
                add(authorizedSubscriptionMiddleware(subscriptionStatusRuntime))
            }
            // Added as given, with no wrapping.
            if (reloadPlacesMiddleware != null) {
                add(reloadPlacesMiddleware)
            }
            // Both middlewares depend on the same flag that sets config.supportsLoyalty. When it
            // is false, completionLoyaltyRegistrationRepository and
            // categoriesSelectionResultRepository go unused.
            if (brandConfigProvider.loyalty().supportsLoyaltyRemoteDataInProfile) {
                add(
                    authorizedLoyaltyRegistrationCompletedMiddleware(
                        completionLoyaltyRegistrationRepository = completionLoyaltyRegistrationRepository,
                    ),
                )
                add(
                    authorizedCategoryChangedAnalyticsMiddleware(
                        categoriesSelectionResultRepository = categoriesSelectionResultRepository,
                    ),
                )
            }
        }

        // The core middleware is passed apart from the set and is always built from
        // addressesService.
        val authorizedModel = feature.createAuthorized(
            config = config,
            coreMiddleware = authorizedCoreMiddleware(addressesService),
            middlewares = middlewares,
        )
        // Its current value also seeds the initial uiState below.
        val publicState = authorizedModel.publicStateFlow
        // model is assigned before uiState is built and before start is called on it at the end of
        // init.
        model = authorizedModel
        // Recomputes the view state whenever the public state or platformState emits, using the
        // latest value of each. With SharingStarted.Lazily, collection begins at the first
        // subscriber and lasts until viewModelScope is cancelled. The initial value is computed at
        // once from both current values, so uiState.value holds a view state before anyone
        // collects.
        uiState = combine(publicState, platformState) { state, platform ->
            state.toViewState(
                platformState = platform,
                context = context,
                brandConfigProvider = brandConfigProvider,
                togglesRepository = togglesRepository,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = publicState.value.toViewState(
                platformState = platformState.value,
                context = context,
                brandConfigProvider = brandConfigProvider,
                togglesRepository = togglesRepository,
            ),
        )
        (model as AuthorizedModel).start()
    }

    // Entry point for UI intents. The four sheet intents update platformState here; OpenSupport
    // and OmniOpen also emit their effects, and every other intent goes straight to send.
    fun accept(intent: AuthorizedIntent) {
        when (intent) {
            AuthorizedIntent.OpenSupport -> {
                // The flag is set before the effect, so platformState already shows the sheet open
                // when SupportSheetShown reaches the model. The effect is emitted directly, so
                // send's OpenSupport branch is skipped on this path.
                platformState.update { it.copy(supportOpen = true) }
                model.effect(AuthorizedEffect.SupportSheetShown)
            }

            AuthorizedIntent.CloseSupport -> {
                // Closing only clears the flag; no effect is emitted.
                platformState.update { it.copy(supportOpen = false) }
            }

            is AuthorizedIntent.OmniOpen -> {
                platformState.update { it.copy(omniReferralSheetOpen = true) }
                // send's OmniOpen branch then emits OmniReferralPressed with the intent's
                // referralType.
                send(intent)
            }

            AuthorizedIntent.OmniClose -> {
                // Like CloseSupport, this only clears the flag.
                platformState.update { it.copy(omniReferralSheetOpen = false) }
            }

            else -> send(intent)
        }
    }

    // Maps one intent to a list of effects and hands each to model.effect in that order. Cart data
    // is read first for every intent, even those that do not use it. send is public, so it can be
    // called without accept; then OpenSupport emits SupportSheetShown but leaves supportOpen
    // unchanged, and OmniOpen sends its analytics without opening the sheet.
    fun send(intent: AuthorizedIntent) {
        val cart = cartCache.getCart()
        // toString on a nullable value: with no cart, this yields the text null, not a null
        // reference. It is used only by PaymentPressed.
        val cartUserId = cart?.userId.toString()
        // Empty when there is no cart or the cart has no id.
        val cartId = cart?.id.orEmpty()
        // Null when the mapper yields no params; the two email intents below then drop their
        // analytics.
        val mappedCartParams = emailReceiptCartParamsMapper.mapFromCart(cartCache)
        val effects = when (intent) {
            AuthorizedIntent.Opened -> listOf(AuthorizedEffect.Analytics.Opened)
            is AuthorizedIntent.Lifecycle -> when (intent.state) {
                LifecycleState.CREATED -> listOf(AuthorizedEffect.LifecycleCreated)
                LifecycleState.RESUMED -> listOf(AuthorizedEffect.LifecycleResumed)
                LifecycleState.PAUSED -> listOf(AuthorizedEffect.LifecyclePaused)
                LifecycleState.DESTROYED -> listOf(AuthorizedEffect.LifecycleDestroyed)
                LifecycleState.STARTED,
                LifecycleState.STOPPED,
                LifecycleState.NOT_CREATED,
                -> emptyList()
            }

            // Differs from Lifecycle(RESUMED) because it also emits Notifications.CheckEnabled.
            AuthorizedIntent.Resumed -> listOf(
                AuthorizedEffect.LifecycleResumed,
                AuthorizedEffect.Notifications.CheckEnabled,
            )

            // Differs from Lifecycle(DESTROYED) because it also emits Games.Reset.
            AuthorizedIntent.Destroyed -> listOf(
                AuthorizedEffect.LifecycleDestroyed,
                AuthorizedEffect.Games.Reset,
            )

            AuthorizedIntent.Notifications -> listOf(AuthorizedEffect.Navigation.Notifications)
            // Adds BellPressed analytics before the same navigation that Notifications emits.
            AuthorizedIntent.Bell -> listOf(
                AuthorizedEffect.Analytics.BellPressed,
                AuthorizedEffect.Navigation.Notifications,
            )

            AuthorizedIntent.Back -> listOf(AuthorizedEffect.Navigation.Back)
            AuthorizedIntent.Orders -> listOf(AuthorizedEffect.Navigation.Orders)
            AuthorizedIntent.Address -> listOf(AuthorizedEffect.Navigation.Address)
            // Analytics goes first and uses the cart values read above. For example, with no cart
            // the user id is the text null and the cart id is empty.
            AuthorizedIntent.Payment -> listOf(
                AuthorizedEffect.Analytics.PaymentPressed(cartUserId, cartId),
                AuthorizedEffect.Navigation.Payment,
            )

            AuthorizedIntent.Favourites -> listOf(AuthorizedEffect.Navigation.Favourites)
            AuthorizedIntent.AboutService -> listOf(AuthorizedEffect.Navigation.AboutService)
            AuthorizedIntent.Settings -> listOf(AuthorizedEffect.Navigation.Settings)
            AuthorizedIntent.Vacancies -> listOf(
                AuthorizedEffect.Analytics.VacanciesPressed,
                AuthorizedEffect.Navigation.Vacancies,
            )

            AuthorizedIntent.Preferences -> listOf(
                AuthorizedEffect.Analytics.PreferencesPressed,
                AuthorizedEffect.Navigation.Preferences,
            )

            AuthorizedIntent.MyData -> listOf(AuthorizedEffect.Navigation.MyData)
            AuthorizedIntent.Catalog -> listOf(AuthorizedEffect.Navigation.Catalog)
            AuthorizedIntent.RefreshLoyalty -> listOf(AuthorizedEffect.Loyalty.Refresh)
            // Passes true to Categories.Load; no other intent here emits Load.
            AuthorizedIntent.RefreshCategories -> listOf(AuthorizedEffect.Categories.Load(true))
            // Unlike most pairs here, navigation is emitted before analytics.
            AuthorizedIntent.Stamps -> listOf(
                AuthorizedEffect.Navigation.Stamps,
                AuthorizedEffect.Analytics.StampsPressed,
            )

            // BonusHistory and Achievements send the same PointsPressed analytics event.
            AuthorizedIntent.BonusHistory -> listOf(
                AuthorizedEffect.Analytics.PointsPressed,
                AuthorizedEffect.Navigation.BonusHistory,
            )

            is AuthorizedIntent.Achievements -> listOf(
                AuthorizedEffect.Analytics.PointsPressed,
                AuthorizedEffect.Navigation.Achievements(
                    currentMonth = intent.currentMonth,
                    nextMonth = intent.nextMonth,
                ),
            )

            is AuthorizedIntent.FavouriteCategories -> listOf(
                AuthorizedEffect.Analytics.CategoriesPressed(intent.currentMonth),
                AuthorizedEffect.Navigation.FavouriteCategories(
                    currentMonth = intent.currentMonth,
                    nextMonth = intent.nextMonth,
                ),
            )

            is AuthorizedIntent.RegisterByCard -> listOf(
                AuthorizedEffect.Analytics.LoyaltyActivation,
                AuthorizedEffect.Navigation.CardOne("registration-with-categories"),
            )

            is AuthorizedIntent.SelectByCard -> listOf(
                AuthorizedEffect.Analytics.CategoriesPressed(intent.currentMonth),
                AuthorizedEffect.Navigation.CardOne("select-categiries-from-profile"),
            )

            // Sends the same LoyaltyActivation analytics as RegisterByCard, but navigates to
            // LoyaltyRegistration instead of CardOne.
            AuthorizedIntent.LoyaltyRegistration -> listOf(
                AuthorizedEffect.Analytics.LoyaltyActivation,
                AuthorizedEffect.Navigation.LoyaltyRegistration,
            )

            // Analytics only; pressing the same item also navigates to Promotion.
            AuthorizedIntent.ExcludedBonusShown -> listOf(AuthorizedEffect.Analytics.ExcludedBonusGame)
            AuthorizedIntent.ExcludedBonusPressed -> listOf(
                AuthorizedEffect.Analytics.ExcludedBonusGamePressed,
                AuthorizedEffect.Navigation.Promotion,
            )

            is AuthorizedIntent.BannerShown -> listOf(AuthorizedEffect.Analytics.BannerShown(intent.name, intent.number))
            is AuthorizedIntent.BannerPressed -> listOf(
                AuthorizedEffect.Analytics.BannerPressed(
                    "offer",
                    intent.number,
                    null,
                    null,
                ),
            )

            // Analytics only; no navigation or state change.
            AuthorizedIntent.BannerSwipe -> listOf(AuthorizedEffect.Analytics.BannerSwipe)
            is AuthorizedIntent.StartGame -> listOf(AuthorizedEffect.Games.Start(intent.index))
            is AuthorizedIntent.OmniOpen -> listOf(AuthorizedEffect.Analytics.OmniReferralPressed(intent.referralType))
            // Emits no effects; accept clears the sheet flag for this intent.
            AuthorizedIntent.OmniClose -> emptyList()
            is AuthorizedIntent.OmniShare -> listOf(
                AuthorizedEffect.Referral.Omni.Share,
                AuthorizedEffect.Analytics.OmniReferralForwarded(intent.referralType),
            )

            is AuthorizedIntent.OmniShown -> listOf(AuthorizedEffect.Analytics.OmniReferralShown(intent.referralType))
            is AuthorizedIntent.OpenUrl -> listOf(AuthorizedEffect.Navigation.Web(intent.url))
            // Belongs to the old referral flow, separate from the Omni intents above.
            AuthorizedIntent.OldReferralOpen -> listOf(
                AuthorizedEffect.Analytics.PromocodePressed,
                AuthorizedEffect.Navigation.OpenOldReferral,
            )

            is AuthorizedIntent.PromocodeShown -> listOf(AuthorizedEffect.Analytics.PromocodeShown(intent.promocode))
            // Navigation only, with no analytics.
            AuthorizedIntent.CloseOldReferral -> listOf(AuthorizedEffect.Navigation.CloseOldReferral)
            is AuthorizedIntent.CopyPromocode -> listOf(
                AuthorizedEffect.Referral.Old.Copy,
                AuthorizedEffect.Analytics.PromocodeCopied(intent.promocode),
            )

            is AuthorizedIntent.SharePromocode -> listOf(
                AuthorizedEffect.Referral.Old.Share,
                AuthorizedEffect.Analytics.PromocodeForwarded(intent.promocode),
            )

            // Goes to the old referral handling without analytics.
            AuthorizedIntent.AboutPromocode -> listOf(AuthorizedEffect.Referral.Old.About)
            // When mappedCartParams is null, this yields an empty list, so nothing is sent.
            // Otherwise it yields one AddEmailShown with the mapped buyer, cart, hub, mission and
            // receiving method.
            AuthorizedIntent.AddEmailShown -> mappedCartParams?.let {
                AuthorizedEffect.Analytics.AddEmailShown(
                    it.buyerId,
                    it.cartId,
                    it.hubName,
                    it.mission,
                    it.receivingMethod,
                )
            }?.let(::listOf)
                ?: emptyList()

            // listOfNotNull drops the analytics when params are missing, and Navigation.Email is
            // always appended, so this yields one or two effects.
            AuthorizedIntent.AddEmail -> listOfNotNull(
                mappedCartParams?.let {
                    AuthorizedEffect.Analytics.AddEmailPressed(
                        it.buyerId,
                        it.cartId,
                        it.hubName,
                        it.mission,
                        it.receivingMethod,
                    )
                },
            ) + AuthorizedEffect.Navigation.Email
            // Reached only when send is called directly, since accept handles OpenSupport itself.
            AuthorizedIntent.OpenSupport -> listOf(AuthorizedEffect.SupportSheetShown)
            // Likewise reached only by direct calls, and it emits nothing.
            AuthorizedIntent.CloseSupport -> emptyList()
            is AuthorizedIntent.Support -> listOf(
                when (val command = intent.command) {
                    is SupportCommand.Faq -> AuthorizedEffect.Navigation.Support(
                        method = AuthorizedEffect.AuthorizedSupportMethod.QA,
                        source = command.source.name,
                    )

                    is SupportCommand.Helpdesk -> AuthorizedEffect.Navigation.Support(
                        method = AuthorizedEffect.AuthorizedSupportMethod.CHAT,
                        source = command.source,
                    )

                    // Faq sends the name of its source, and Helpdesk sends its source as is. Phone
                    // and Telegram carry no source, so an empty string is passed.
                    SupportCommand.Phone -> AuthorizedEffect.Navigation.Support(
                        method = AuthorizedEffect.AuthorizedSupportMethod.CALL,
                        source = "",
                    )

                    SupportCommand.Telegram -> AuthorizedEffect.Navigation.Support(
                        method = AuthorizedEffect.AuthorizedSupportMethod.TELEGRAM,
                        source = "",
                    )
                },
            )

            // The three onboarding intents each map to one Onboarding effect.
            AuthorizedIntent.CloseOnboarding -> listOf(AuthorizedEffect.Onboarding.Close)
            AuthorizedIntent.OnboardingNext -> listOf(AuthorizedEffect.Onboarding.Next)
            AuthorizedIntent.ClosePreferencesOnboarding -> listOf(AuthorizedEffect.Onboarding.ClosePreferences)
            is AuthorizedIntent.Preferences.Control -> emptyList()
        }
        // Effects go out one at a time in list order, so analytics listed first reaches the model
        // before the navigation after it.
        effects.forEach(model::effect)
    }

    // Cancels the Job in the model's coroutine context, if there is one, before releasing the
    // session acquired in init. This stops the model's coroutines first; super.onCleared runs
    // last.
    override fun onCleared() {
        model.coroutineContext[Job]?.cancel()
        profileSession.release()
        super.onCleared()
    }
}

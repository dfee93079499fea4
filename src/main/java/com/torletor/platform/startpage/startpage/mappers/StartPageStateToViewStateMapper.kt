/*
 * Turns one start-page MVI state snapshot into the full view state the screen renders, in a single
 * pass per call. The class is itself a mapping function: the one-argument invoke forwards to the
 * two-argument overload, which reads the address, user, missions, bonus-card, notification and
 * experiment parts of the state and builds each screen section in turn. Most sections are
 * delegated to helper mappers that are created once per instance and reused; the missions,
 * achievements and bottom-sheet mappers are instead built anew on every call. Feature toggles,
 * brand configuration and the location-permission repository are queried during each mapping, so
 * the result depends on their current values as well as on the state.
 */
package com.torletor.platform.startpage.startpage.mappers

import android.content.Context
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.isNoInternetError
import com.lansatec.core.error.isNoInternetException
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.goals.android.common.isShowable
import com.torletor.platform.goals.entity.AvailableGoalData
import com.torletor.platform.main.android.mappers.OrderViewStateMapper
import com.torletor.platform.main.home.mapper.FloatingActionMapper
import com.torletor.platform.main.home.mapper.FloatingActionMapperData
import com.torletor.platform.main.home.mapper.FloatingAvailableDiscountMapper
import com.torletor.platform.main.home.mapper.FloatingGoalActionMapper
import com.torletor.platform.main.home.mapper.FloatingOrderStatusActionMapper
import com.torletor.platform.main.home.mapper.FloatingReviewableItemsActionMapper
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.startpage.StartPageErrorTextFormatter
import com.torletor.platform.startpage.StartPageLocationPermissionRepository
import com.torletor.platform.startpage.analytics.ProfileButtonTap
import com.torletor.platform.startpage.startpage.AddressLocationPermissionViewState
import com.torletor.platform.startpage.startpage.AddressViewState
import com.torletor.platform.startpage.startpage.AuthorizationViewState
import com.torletor.platform.startpage.startpage.ErrorHeaderViewState
import com.torletor.platform.startpage.startpage.FullscreenErrorViewState
import com.torletor.platform.startpage.startpage.GoalsViewState
import com.torletor.platform.startpage.startpage.InStoreButtonVariant
import com.torletor.platform.startpage.startpage.InStoreButtonViewState
import com.torletor.platform.startpage.startpage.LoyaltyViewState
import com.torletor.platform.startpage.startpage.NearbyStoresViewState
import com.torletor.platform.startpage.startpage.NotificationsViewState
import com.torletor.platform.startpage.startpage.OrderStatusWidgetPlacement
import com.torletor.platform.startpage.startpage.RuntimeBrandSwitchTargetViewState
import com.torletor.platform.startpage.startpage.RuntimeBrandSwitchViewState
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.AddressState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.mvi.isFullscreenErrorState
import com.torletor.platform.startpage.startpage.mvi.isScreenContentLoaded
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpModeShopV2Values
import com.torletor.platform.useraddress.formatter.title
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Implements (StartPageState) -> StartPageViewState so an instance can be passed wherever a plain
 * mapping function is expected. applyLesentaMissionUiOverride is only forwarded to the missions
 * and bottom-sheet mappers.
 */
class StartPageStateToViewStateMapper(
    private val context: Context,
    private val errorTextFormatter: StartPageErrorTextFormatter,
    private val togglesRepository: TogglesRepository,
    private val startPageLocationPermissionRepository: StartPageLocationPermissionRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val retailBrandProvider: RetailBrandProvider,
    private val applyLesentaMissionUiOverride: Boolean,
) : (StartPageState) -> StartPageViewState {

    /**
     * This single resolver instance is handed to the nearby-stores mapper here and to the missions
     * and bottom-sheet mappers on each call, so all three resolve zone-shop UI through the same
     * object.
     */
    private val zonesShopsUiResolver = ZonesShopsUiResolver(togglesRepository)
    private val bonusCardsViewStateMapper = BonusCardsViewStateMapper(context)
    private val navigationButtonsViewStateMapper = NavigationButtonsViewStateMapper(togglesRepository)
    private val nearbyStoresViewStateMapper = NearbyStoresViewStateMapper(
        context = context,
        togglesRepository = togglesRepository,
        zonesShopsUiResolver = zonesShopsUiResolver,
    )

    /**
     * Receives four sub-mappers covering order status, available discount, goals and reviewable
     * items. Which of them produces the floating action is decided inside FloatingActionMapper.
     * togglesRepository.showQrCnc() is evaluated once, at construction, so a later change of that
     * toggle does not reach these instances.
     */
    private val floatingsActionMapper = FloatingActionMapper(
        FloatingOrderStatusActionMapper(context, togglesRepository.showQrCnc()),
        FloatingAvailableDiscountMapper(togglesRepository, brandConfigProvider),
        FloatingGoalActionMapper(context),
        FloatingReviewableItemsActionMapper(context),
    )
    /**
     * Like the order-status floating mapper, this captures showQrCnc() once at construction; it is
     * shared with every BottomSheetStateToViewStateMapper built in invoke.
     */
    private val orderViewStateMapper = OrderViewStateMapper(context, togglesRepository.showQrCnc())
    private val onboardingViewStateMapper = OnboardingViewStateMapper(context, togglesRepository)

    /**
     * Entry point for the function type. With unreadCount null, the active-notification flag
     * depends only on authorization and whether notifications are enabled, because a null count is
     * treated as 0.
     */
    override fun invoke(state: StartPageState): StartPageViewState {
        return invoke(state, unreadCount = null)
    }

    /**
     * Builds every section from the same snapshot, then assembles StartPageViewState. unreadCount
     * is used only for the active-notification flag, where null, 0 and negative values all count
     * as nothing unread.
     */
    operator fun invoke(state: StartPageState, unreadCount: Int?): StartPageViewState {
        // Either cached or freshly fetched bonus cards count as loaded content. This flag splits
        // missions errors between the two error views: with cards present only the error header
        // can appear, and without them only the fullscreen error can.
        val isCacheLoaded: Boolean = state.bonusCardsState.cachedBonusCards != null || state.bonusCardsState.fetchedBonusCards != null
        // Missions state carries two error slots, a raw Throwable here and a typed BaseError
        // below. Both error views try the typed one first.
        val error: Throwable? = state.missionsState.error
        val networkError: BaseError? = state.missionsState.networkError
        // While the fullscreen skeleton is on, the address, location-permission and in-store
        // button sections are all forced into their Loading states.
        val isInitializing = state.isFullScreenSkeleton

        val userAddressState: AddressState = state.addressState
        val userAddress: UserAddress? = userAddressState.selectedAddress
        val isAddressLoading: Boolean = userAddressState.isLoading

        // May be null. The floating-action mapper receives it as is, together with the
        // authorization flag.
        val currentUser: User? = state.currentUserState.currentUser

        val isAuthorized = state.isAuthorized

        val userOrderStatisticsData: UserOrderStatisticsData? = state.currentUserState.userOrderStatisticsData
        // Converted to an immutable list before being placed into FloatingActionMapperData.
        val recentOrdersStatuses = state.currentUserState.recentOrdersStatuses.toImmutableList()

        // matchOfferToDeliveryType is always passed as false. includeRecentOrderInFAB is the
        // negation of isRedesignOrderStatusWidget, so the recent order is excluded from the
        // floating action whenever that experiment value reports the redesigned order-status
        // widget.
        val floatingActionState = floatingsActionMapper.invoke(
            data = FloatingActionMapperData(
                isContentLoaded = state.isScreenContentLoaded,
                isAuthorized = isAuthorized,
                user = currentUser,
                userOrderStatisticsData = userOrderStatisticsData,
                recentOrdersStatuses = recentOrdersStatuses,
                reviewableItems = state.reviewableItems,
                isReviewableItemsHidden = state.isReviewableItemsHidden,
                availableGoalState = state.currentUserState.availableGoalState,
                expNewPromoState = state.experiments.expNewPromoState,
                deliveryType = state.deliveryType,
                isGoalsFeatureEnabled = togglesRepository.expGoalsEmailPush(),
                includeRecentOrderInFAB = !state.experiments.expStatusOnLanding.isRedesignOrderStatusWidget,
                matchOfferToDeliveryType = false,
            ),
        )

        val isAddressSetupLoading = state.isAddressSetupLoading

        // The icon, test tag and click effects all switch on isAuthorized together. Authorized
        // users get profile navigation plus a profile-tap analytics effect tagged ADDRESS. Other
        // users get auth navigation plus login analytics, each pair in this list order.
        val authorizationViewState = AuthorizationViewState(
            icon = if (isAuthorized) {
                R.drawable.start_page_ic_profile
            } else {
                R.drawable.start_page_ic_authorization
            },
            testTag = if (isAuthorized) {
                "AddressBlockNavigationButtonToProfile"
            } else {
                "AddressBlockNavigationButtonToAuthorized"
            },
            onClickEffects = if (isAuthorized) {
                persistentListOf(
                    StartPageEffect.TryToNavigate.ToProfile,
                    StartPageEffect.Analytic.ProfileButtonPressedPressed(ProfileButtonTap.ADDRESS)
                )
            } else {
                persistentListOf(
                    StartPageEffect.Navigation.ToAuth(),
                    StartPageEffect.Analytic.LoginPressed,
                )
            },
        )

        // Shows Loading whenever the skeleton is up or the address is still loading, even if a
        // selected address is already present.
        val addressViewState = if (isInitializing || isAddressLoading) {
            AddressViewState.Loading(
                expNewAddressDesign = togglesRepository.expStartPageMainPageNewAddressDesign(),
            )
        } else {
            // With no selected address, the title falls back to an empty-state button text. The
            // new-design string is used only when expStartPageMainPageNewAddressDesign() is on.
            // The cannot-deliver warning needs both a selected address and unavailable delivery.
            AddressViewState.Success(
                address = userAddress?.title() ?: context.getString(
                    R.string.lp_start_page_address_empty_state_button_new_address_design
                        .takeIf { togglesRepository.expStartPageMainPageNewAddressDesign() }
                        ?: R.string.lp_start_page_address_empty_state_button,
                ),
                isNeedToShowCantDeliveryWarning = userAddress != null && !userAddressState.isDeliveryAvailable,
                expNewAddressDesign = togglesRepository.expStartPageMainPageNewAddressDesign(),
                canDelivery = userAddressState.isDeliveryAvailable,
                addressSubtitle = when {
                    // The branches are checked in order. An address outside the delivery zone
                    // always wins. For example, an address with delivery available and the new
                    // design on skips all three branches and gets a null subtitle.
                    userAddress != null && !userAddressState.isDeliveryAvailable -> context.getString(
                        R.string.lp_start_page_address_outside_the_delivery_zone_exp_new_design
                            .takeIf { togglesRepository.expStartPageMainPageNewAddressDesign() }
                            ?: R.string.lp_start_page_address_outside_the_delivery_zone,
                    )

                    userAddress != null && !togglesRepository.expStartPageMainPageNewAddressDesign() -> {
                        context.getString(R.string.lp_start_page_address_with_address_text)
                    }

                    // Only in the new design does a missing address get a subtitle; in the old
                    // design it falls to null.
                    userAddress == null && togglesRepository.expStartPageMainPageNewAddressDesign() -> {
                        context.getString(R.string.lp_start_page_address_without_address_text)
                    }

                    else -> {
                        // Reached for a deliverable address in the new design, or for no address
                        // in the old design.
                        null
                    }
                },
            )
        }

        // Read from the brand's start-page config; the bottom-sheet mapper below reads the same
        // property again on its own.
        val stripBrandNameFromMissionLabels = brandConfigProvider.startPage().stripBrandNameFromMissionLabels
        // A fresh missions mapper is created on every call rather than kept as a field. It maps
        // the whole state, not only missionsState.
        val missionsViewState = MissionsStateToViewStateMapper(
            context = context,
            togglesRepository = togglesRepository,
            zonesShopsUiResolver = zonesShopsUiResolver,
            applyLesentaMissionUiOverride = applyLesentaMissionUiOverride,
            stripBrandNameFromMissionLabels = stripBrandNameFromMissionLabels,
        ).invoke(state)
        val navigationButtonsViewState = navigationButtonsViewStateMapper(state)

        // Wrapped in run so the missing-goal case can return early with return@run.
        val goalsViewState: GoalsViewState = run {
            // Visibility is delegated to isShowable, with authorization, loaded content and the
            // goals email-push toggle as inputs.
            val isGoalsShowable = state.currentUserState.availableGoalState.isShowable(
                isAuthorized = state.isAuthorized,
                isContentLoaded = state.isScreenContentLoaded,
                isGoalsFeatureEnabled = togglesRepository.expGoalsEmailPush(),
            )
            if (!isGoalsShowable) {
                GoalsViewState.None
            } else {
                // A state that passes isShowable can still lack a goal; that case yields None
                // instead of failing.
                val goal: AvailableGoalData = state.currentUserState.availableGoalState.availableGoal ?: return@run GoalsViewState.None
                // The plural form for goal.count is inserted into the tasks-available format
                // string. For example, a count of 3 picks the plural form for 3 and formats it. A
                // count of 0 or below makes takeIf return null, and orEmpty turns that into an
                // empty string.
                val goalsText: String = context.getString(
                    R.string.lp_core_goals_android_tasks_available_format,
                    context.resources.getQuantityString(
                        R.plurals.lp_main_tasks_plurals,
                        goal.count,
                        goal.count,
                    ),
                ).takeIf { goal.count > 0 }.orEmpty()
                val goalTitle: String = goal.title
                // So a goal with a non-positive count is hidden even though isShowable passed.
                if (goalsText.isEmpty()) {
                    GoalsViewState.None
                } else {
                    GoalsViewState.Success(goalsText, goalTitle)
                }
            }
        }
        // Uses the instance-level mapper, which shares zonesShopsUiResolver with the missions and
        // bottom-sheet mappers.
        val nearbyHubsViewState: NearbyStoresViewState = nearbyStoresViewStateMapper(state)
        // Rebuilt on each call like the missions mapper. It receives the shared
        // orderViewStateMapper and zonesShopsUiResolver and maps the whole state.
        val bottomSheetViewState = BottomSheetStateToViewStateMapper(
            togglesRepository = togglesRepository,
            context = context,
            mapper = orderViewStateMapper,
            zonesShopsUiResolver = zonesShopsUiResolver,
            applyLesentaMissionUiOverride = applyLesentaMissionUiOverride,
            stripBrandNameFromMissionLabels = brandConfigProvider.startPage().stripBrandNameFromMissionLabels,
        ).invoke(state)

        // Placement depends only on the ordinal of expStatusOnLanding. The first two constants
        // hide the widget, and the third and fourth select variants A and B. Any constant beyond
        // the fourth throws NoWhenBranchMatchedException, so a new enum value needs a branch here.
        val orderStatusWidgetPlacement = when (state.experiments.expStatusOnLanding.ordinal) {
            0, 1 -> OrderStatusWidgetPlacement.HIDDEN
            2 -> OrderStatusWidgetPlacement.VARIANT_A
            3 -> OrderStatusWidgetPlacement.VARIANT_B
            else -> throw NoWhenBranchMatchedException()
        }

        // The header is shown only over cached content; a network error takes precedence over a plain throwable
        val errorHeaderViewState: ErrorHeaderViewState? = networkError?.let { baseError ->
            ErrorHeaderViewState(
                isLoading = state.missionsState.isLoading,
                title = context.getString(
                    R.string.lp_start_page_error_header_connection_title.takeIf { baseError.isNoInternetError() }
                        ?: R.string.lp_core_error_android_server_error_title,
                ),
                subtitle = context.getString(
                    R.string.lp_core_error_android_error_no_connection_subtitle.takeIf { baseError.isNoInternetError() }
                        ?: R.string.lp_core_error_android_server_error_subtitle,
                ),
                error = baseError,
            ).takeIf { state.isFullscreenErrorState() && isCacheLoaded }
        } ?: error?.let { throwable ->
            ErrorHeaderViewState(
                isLoading = state.missionsState.isLoading,
                title = context.getString(
                    R.string.lp_start_page_error_header_connection_title.takeIf { throwable.isNoInternetException() }
                        ?: R.string.lp_core_error_android_server_error_title,
                ),
                subtitle = context.getString(
                    R.string.lp_core_error_android_error_no_connection_subtitle.takeIf { throwable.isNoInternetException() }
                        ?: R.string.lp_core_error_android_server_error_subtitle,
                ),
                throwable = throwable,
            ).takeIf { state.isFullscreenErrorState() && isCacheLoaded }
        }

        // Counterpart of the error header. This view needs data to have been requested and no
        // bonus cards loaded. The header, by contrast, needs cards loaded and
        // isFullscreenErrorState().
        val fullscreenErrorViewState: FullscreenErrorViewState? = run {
            // Prefers the typed network error. For example, if both slots are set, the cache is
            // empty and data was requested, the view is built from networkError and the throwable
            // is ignored.
            val finalError = (networkError ?: error).takeIf { state.missionsState.isDataRequested && !isCacheLoaded }
            // No error, no request, or a loaded cache all mean no fullscreen error.
            if (finalError == null) return@run null
            // Passed through, so the error view can show progress while a retry is in flight.
            val isLoading = state.missionsState.isLoading
            // error and throwable are filled with as? casts, so each field is set only when
            // finalError has that type.
            FullscreenErrorViewState(
                isLoading = isLoading,
                title = if (finalError is BaseNetworkError) {
                    // finalError is typed as the common supertype of both slots. This branch
                    // selects the formatter overload for BaseNetworkError.
                    errorTextFormatter.getFullscreenErrorTitle(finalError)
                } else if (finalError is Throwable) {
                    // A BaseError that is neither a BaseNetworkError nor a Throwable falls through
                    // to the empty strings.
                    errorTextFormatter.getFullscreenErrorTitle(finalError)
                } else {
                    ""
                },
                subtitle = if (finalError is BaseNetworkError) {
                    // The subtitle follows the same type dispatch as the title.
                    errorTextFormatter.getFullscreenErrorSubtitle(finalError)
                } else if (finalError is Throwable) {
                    errorTextFormatter.getFullscreenErrorSubtitle(finalError)
                } else {
                    ""
                },
                error = finalError as? BaseError,
                throwable = finalError as? Throwable,
            )
        }

        // Instance-level mapper built with the toggles repository and given the whole state.
        val onboardingViewState = onboardingViewStateMapper(state)

        // The achievements mapper is rebuilt per call. Its redesign flag is true when either
        // loyalty redesign toggle is on, the same OR that feeds expStartPageRedesignQrAndLoy in
        // the returned view state.
        val loyaltyViewState = LoyaltyViewState(
            achievementsViewState = AchievementsViewStateMapper(
                context = context,
                redesignQrAndLoy = togglesRepository.expStartPageRedesignQrAndLoy() ||
                    togglesRepository.expLoyRedesignStartpage(),
                showStaticHeaderInAchievements = brandConfigProvider.startPage().showStaticHeaderInAchievements,
            )(state),
            bonusCardsViewState = bonusCardsViewStateMapper(state),
        )

        // Decides whether to offer the location-permission proposal next to the address.
        val addressLocationPermissionViewState = when {
            // Uses the same loading condition as the address block, so both placeholders appear
            // together.
            isInitializing || isAddressLoading -> {
                AddressLocationPermissionViewState.Loading
            }

            else -> {
                // The toggle and the permission flag are read fresh on every mapping.
                val isNearestHubsNewLogic = togglesRepository.expNearestHubsNewLogic()
                val isLocationPermissionRequested = startPageLocationPermissionRepository.isLocationPermissionRequested()
                val needToShowProposal = when {
                    isNearestHubsNewLogic -> {
                        val nearestHubs = userAddressState.userStores
                        // The new logic also requires that there are no user stores. For example,
                        // with no address, permission not yet requested and two user stores, this
                        // gives false while the older logic gives true.
                        userAddress == null && nearestHubs.isNullOrEmpty() && !isLocationPermissionRequested
                    }
                    else -> {
                        // The older logic ignores stores: a selected address or an earlier
                        // permission request suppresses the proposal, and anything else shows it.
                        when {
                            userAddress != null -> false
                            isLocationPermissionRequested -> false
                            else -> true
                        }
                    }
                }

                // Carries the possibly null selected address along with the decision.
                AddressLocationPermissionViewState.Success(
                    address = userAddress,
                    shouldShowLocationProposal = needToShowProposal,
                )
            }
        }

        val isNewOfferNewUserV1Enabled = togglesRepository.expNewOfferNewUserV1().isEnabled()

        // expStartPageButtonNavigationOff receives the negation of its toggle. The notification
        // view needs both its toggle and a non-empty user address. The subscription entry needs
        // its toggle plus either no authorization or hasActualSubscriptions explicitly false, so a
        // null value does not show it.
        return StartPageViewState(
            isAddressSetupLoading = isAddressSetupLoading,
            authorizationViewState = authorizationViewState,
            addressViewState = addressViewState,
            loyaltyViewState = loyaltyViewState,
            missionsViewState = missionsViewState,
            navigationButtonsViewState = navigationButtonsViewState,
            goalsViewState = goalsViewState,
            nearbyStoresViewState = nearbyHubsViewState,
            bottomSheetViewState = bottomSheetViewState,
            floatingActionViewState = floatingActionState,
            orderStatusWidgetPlacement = orderStatusWidgetPlacement,
            isContentLoaded = state.isScreenContentLoaded,
            isFullScreenSkeleton = isInitializing,
            errorHeaderViewState = errorHeaderViewState,
            fullscreenErrorViewState = fullscreenErrorViewState,
            onboardingViewState = onboardingViewState,
            addressLocationPermissionViewState = addressLocationPermissionViewState,
            isShowNewOffer = isNewOfferNewUserV1Enabled,
            inStoreButtonVariant = mapInStoreButtonVariant(),
            inStoreButtonViewState = if (isInitializing || isAddressLoading && togglesRepository.expStartPageRedesignQrAndLoy()) {
                // Because && binds tighter than ||, the button is Loading when the skeleton is up,
                // or when the address is loading and the QR/loyalty redesign toggle is on. Address
                // loading with that toggle off gives Success.
                InStoreButtonViewState.Loading
            } else {
                // mapInStoreButtonVariant runs twice per mapping, once here and once for
                // inStoreButtonVariant, reading the toggles each time.
                InStoreButtonViewState.Success(
                    variant = mapInStoreButtonVariant(),
                )
            },
            notificationsViewState = NotificationsViewState(
                isShowNotificationView = togglesRepository.expStartPageNotificationsShow() && state.notificationsState.isUserAddressNotEmpty,
                isShowActiveNotification = (
                    !isAuthorized ||
                        !state.notificationsState.notificationsEnabled ||
                        (unreadCount ?: 0) > 0
                    ),
            ),
            expStartPageButtonNavigationOff = !togglesRepository.expStartPageButtonNavigationOff(),
            expStartPageRedesignQrAndLoy = togglesRepository.expStartPageRedesignQrAndLoy() ||
                togglesRepository.expLoyRedesignStartpage(),
            expLoyRedesignStartpage = togglesRepository.expLoyRedesignStartpage(),
            expBannerUnauthorizedUser = togglesRepository.expBannerUnauthorizedUser(),
            bottomSpase = if (state.nearbyStoresState.nearbyStores.size == 1 && floatingActionState.floatingActionType != null) {
                // The larger spacing is used only for exactly one nearby store together with a set
                // floating action type. Two stores with a floating action still get the smaller
                // value.
                76
            } else {
                8
            },
            runtimeBrandSwitchViewState = run {
                // Targets are compared with the current brand's application type by equality to
                // mark the active one.
                val currentApplicationType = retailBrandProvider.current().applicationType
                val availableTargets = togglesRepository.runtimeBrandSwitch().availableTargets
                // An empty target list yields RuntimeBrandSwitchViewState.None instead of a view
                // state with no targets.
                if (availableTargets.isEmpty()) {
                    RuntimeBrandSwitchViewState.None
                } else {
                    RuntimeBrandSwitchViewState(
                        targets = availableTargets.map { target ->
                            RuntimeBrandSwitchTargetViewState(
                                applicationType = target,
                                title = when (target.ordinal) {
                                    // Titles are fixed literal strings chosen by the target's
                                    // ordinal, and ordinals 0 and 2 share one title. Any ordinal
                                    // above 7 throws NoWhenBranchMatchedException.
                                    0, 2 -> "Бренд А"
                                    1 -> "Бренд Б"
                                    3 -> "Бренд В"
                                    4 -> "Бренд Г"
                                    5 -> "Бренд Д"
                                    6 -> "Бренд Е"
                                    7 -> "Бренд Ж"
                                    else -> throw NoWhenBranchMatchedException()
                                },
                                isActive = target == currentApplicationType,
                            )
                        }.toImmutableList(),
                    )
                }
            },
            showSubscriptionEntry = togglesRepository.expSubscriptionEntryStart() &&
                (!isAuthorized || state.hasActualSubscriptions == false),
        )
    }

    /**
     * Chooses the in-store button variant from two experiments. expModeShopV2 takes precedence
     * whenever it is enabled, and only when it is disabled is the older expMainPageNewButtonShopV2
     * consulted.
     */
    private fun mapInStoreButtonVariant(): InStoreButtonVariant {
        val expModeShopV2 = togglesRepository.expModeShopV2()
        return when {
            expModeShopV2.isEnabled -> {
                // While expModeShopV2 is enabled, only TEST_B shows the animated loyalty button;
                // every other enabled value hides it.
                when (expModeShopV2) {
                    ExpModeShopV2Values.TEST_B -> InStoreButtonVariant.ANIMATED_WITH_LOYALTY
                    else -> InStoreButtonVariant.HIDDEN
                }
            }

            else -> {
                // Mapped by ordinal: the first two constants hide the button, the third shows it
                // plainly and the fourth animates it with loyalty. Any later constant throws.
                when (togglesRepository.expMainPageNewButtonShopV2().ordinal) {
                    0, 1 -> {
                        InStoreButtonVariant.HIDDEN
                    }

                    2 -> {
                        InStoreButtonVariant.VISIBLE
                    }

                    3 -> {
                        InStoreButtonVariant.ANIMATED_WITH_LOYALTY
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}

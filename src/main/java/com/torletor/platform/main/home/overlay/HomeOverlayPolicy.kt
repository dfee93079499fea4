/*
 * Builds the home screen's overlay registrations, each pairing an id with a reset scope, a miss
 * policy, a manual-show flag and a spec that turns a HomeOverlayContext into an OverlayCandidate
 * with a lifecycle. Each spec is a `when` where the first matching branch wins, so branch order
 * sets priority, typically an in-progress ACTIVE or session-shown DONE before toggle and
 * persisted-flag checks. toHomeOverlayContext builds that context from HomeState, copying shown
 * ids from the overlay queue state and folding the stories overlay into an external lifecycle that
 * storiesFullscreenSpec reads back. Toggle and repository checks run inside the spec lambdas, so
 * they are read each time a spec is evaluated.
 */
package com.torletor.platform.main.home.overlay

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.inappstories.ScreenOverlay
import com.torletor.platform.main.android.OnBoardingInShopRepository
import com.torletor.platform.main.home.HomePageAdditionalFlow
import com.torletor.platform.main.home.HomePageArguments
import com.torletor.platform.main.home.mvi.states.ExternalOverlaysState
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.NotificationsOnBoardingState
import com.torletor.platform.main.home.mvi.states.OnBoardingInShopState
import com.torletor.platform.main.home.repository.HomeOnboardingRepository
import com.torletor.platform.overlay.orchestrator.OverlayCandidate
import com.torletor.platform.overlay.orchestrator.OverlayLifecycle
import com.torletor.platform.overlay.orchestrator.OverlayMissPolicy
import com.torletor.platform.overlay.orchestrator.OverlayReadiness
import com.torletor.platform.overlay.orchestrator.OverlayRegistration
import com.torletor.platform.overlay.orchestrator.OverlayResetScope
import com.torletor.platform.overlay.orchestrator.OverlaySpec
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.AskPushPermissionType
import ru.talrolor.ui.clubs.integration.ClubsExternalRepositoryModule

internal fun homeOverlayPolicy(
    togglesRepository: TogglesRepository,
    onBoardingInShopRepository: OnBoardingInShopRepository,
    homeOnboardingRepository: HomeOnboardingRepository,
    brandConfigProvider: BrandConfigProvider,
    arguments: HomePageArguments,
): List<OverlayRegistration<HomeOverlayContext>> = listOf(
    OverlayRegistration(
        id = "home.in_shop",
        resetScope = OverlayResetScope.USER_CONTEXT,
        missPolicy = OverlayMissPolicy.CANCEL,
        spec = OverlaySpec { context ->
            val state = context.state
            // Either signal is enough: a launch flag selecting the in-shop start page, or a
            // current delivery type of shop.
            val autoSwitchedToInShop = arguments.initialFlags.contains(HomePageAdditionalFlow.START_PAGE_IN_SHOP_SELECTED) ||
                state.receiveMethodsState.deliveryType == DeliveryType.shop
            when {
                // Checked first so a running onboarding stays ACTIVE even after its id has been
                // recorded as shown in this session.
                state.onBoardingInShopState.phase != OnBoardingInShopState.Phase.IDLE -> OverlayCandidate(
                    "home.in_shop",
                    OverlayLifecycle.ACTIVE,
                )
                // Placed before the toggle checks, so switching a toggle off after the overlay was
                // shown still reports DONE rather than SKIPPED.
                context.session.shownIds.contains("home.in_shop") -> OverlayCandidate(
                    "home.in_shop",
                    OverlayLifecycle.DONE,
                )
                !autoSwitchedToInShop -> OverlayCandidate("home.in_shop", OverlayLifecycle.SKIPPED)
                !togglesRepository.expMainPageNewModeShopV2() -> OverlayCandidate(
                    "home.in_shop",
                    OverlayLifecycle.SKIPPED,
                )
                !togglesRepository.expMainPageNewModeShopV2Onboarding() -> OverlayCandidate(
                    "home.in_shop",
                    OverlayLifecycle.SKIPPED,
                )
                // Persisted flag: once the in-shop onboarding has been shown, it is skipped on
                // later evaluations.
                onBoardingInShopRepository.isShownOnBoardingInShop() -> OverlayCandidate(
                    "home.in_shop",
                    OverlayLifecycle.SKIPPED,
                )
                // Waits rather than skips. Example: delivery type shop, both toggles on, never
                // shown, receive methods still loading gives PENDING; after loading finishes with
                // a search widget present it becomes READY.
                state.receiveMethodsState.isLoading || !state.cmsHostState.hasSearchWidget -> OverlayCandidate(
                    "home.in_shop",
                    OverlayLifecycle.PENDING,
                )
                else -> OverlayCandidate("home.in_shop", OverlayLifecycle.READY)
            }
        },
        supportsManualShow = true,
    ),
    OverlayRegistration(
        id = "home.newbie_offer",
        resetScope = OverlayResetScope.USER_CONTEXT,
        missPolicy = OverlayMissPolicy.WAIT_FOR_SCREEN,
        spec = OverlaySpec { context ->
            when {
                // No toggle or persisted check here: apart from DONE, the storage flag alone
                // decides between READY and SKIPPED.
                context.session.shownIds.contains("home.newbie_offer") -> OverlayCandidate(
                    "home.newbie_offer",
                    OverlayLifecycle.DONE,
                )
                context.state.overlayCandidateStorage.newbieOfferReady -> OverlayCandidate(
                    "home.newbie_offer",
                    OverlayLifecycle.READY,
                )
                else -> OverlayCandidate("home.newbie_offer", OverlayLifecycle.SKIPPED)
            }
        },
        supportsManualShow = true,
    ),
    OverlayRegistration(
        id = "home.rate_order",
        resetScope = OverlayResetScope.USER_CONTEXT,
        missPolicy = OverlayMissPolicy.CANCEL,
        spec = OverlaySpec { context ->
            val candidate = context.state.overlayCandidateStorage.rateOrderCandidate
            when {
                context.session.shownIds.contains("home.rate_order") -> OverlayCandidate(
                    "home.rate_order",
                    OverlayLifecycle.DONE,
                )
                // Any non-null rate-order candidate makes this READY; the candidate itself is not
                // attached to the OverlayCandidate.
                candidate != null -> OverlayCandidate("home.rate_order", OverlayLifecycle.READY)
                else -> OverlayCandidate("home.rate_order", OverlayLifecycle.SKIPPED)
            }
        },
        supportsManualShow = true,
    ),
    OverlayRegistration(
        id = "home.popup",
        resetScope = OverlayResetScope.USER_CONTEXT,
        missPolicy = OverlayMissPolicy.CANCEL,
        spec = popupSpec(togglesRepository),
        supportsManualShow = false,
    ),
    OverlayRegistration(
        id = "home.stories_fullscreen",
        resetScope = OverlayResetScope.APP_SESSION,
        missPolicy = OverlayMissPolicy.WAIT_FOR_SCREEN,
        spec = storiesFullscreenSpec(togglesRepository),
        supportsManualShow = false,
    ),
    OverlayRegistration(
        id = "home.address_warning",
        resetScope = OverlayResetScope.USER_CONTEXT,
        missPolicy = OverlayMissPolicy.WAIT_FOR_SCREEN,
        spec = OverlaySpec { context ->
            val state = context.state
            // True if either the nearest-store or the in-shop start page flag was passed at
            // launch.
            val hasStartPageOverride = arguments.initialFlags.any {
                it == HomePageAdditionalFlow.START_PAGE_NEAREST_STORE_SELECTED ||
                    it == HomePageAdditionalFlow.START_PAGE_IN_SHOP_SELECTED
            }
            // Combined with the pickup-or-shop delivery check below; on its own it does not make
            // the warning READY.
            val isAutodetectedStore = ClubsExternalRepositoryModule.isAutodetectedStoreWarningCandidate(
                togglesRepository.expAutoDetectionStoreForNewUser(),
                state.receiveMethodsState.selectedPickupStore,
            )
            when {
                // Outranks every other branch and yields SKIPPED, not DONE; this overlay does not
                // consult the session's shown ids.
                state.receiveMethodsState.isStoreAddressWarningShown -> OverlayCandidate(
                    "home.address_warning",
                    OverlayLifecycle.SKIPPED,
                )
                // A start page override makes the warning READY regardless of store autodetection
                // or delivery type.
                hasStartPageOverride -> OverlayCandidate("home.address_warning", OverlayLifecycle.READY)
                // Both conditions must hold: an autodetected store with pickup or shop delivery.
                isAutodetectedStore && state.receiveMethodsState.deliveryType.isPickupOrShop() -> OverlayCandidate(
                    "home.address_warning",
                    OverlayLifecycle.READY,
                )
                else -> OverlayCandidate("home.address_warning", OverlayLifecycle.SKIPPED)
            }
        },
        supportsManualShow = false,
    ),
    OverlayRegistration(
        id = "home.voice_search",
        resetScope = OverlayResetScope.APP_SESSION,
        missPolicy = OverlayMissPolicy.WAIT_FOR_SCREEN,
        spec = OverlaySpec { context ->
            val state = context.state
            when {
                // While the voice search onboarding is on screen it reports ACTIVE before any
                // toggle or widget check.
                state.isShownOnBoardingVoiceSearchAi -> OverlayCandidate(
                    "home.voice_search",
                    OverlayLifecycle.ACTIVE,
                )
                !togglesRepository.catalogAiSearchEndpointEnabled() -> OverlayCandidate(
                    "home.voice_search",
                    OverlayLifecycle.SKIPPED,
                )
                !state.cmsHostState.hasSearchWidget -> OverlayCandidate(
                    "home.voice_search",
                    OverlayLifecycle.SKIPPED,
                )
                // The persisted flag is inverted: READY only when the onboarding has not been
                // shown yet, otherwise it falls to SKIPPED.
                !homeOnboardingRepository.isShownOnBoardingVoiceSearchAi() -> OverlayCandidate(
                    "home.voice_search",
                    OverlayLifecycle.READY,
                )
                else -> OverlayCandidate("home.voice_search", OverlayLifecycle.SKIPPED)
            }
        },
        supportsManualShow = false,
    ),
    OverlayRegistration(
        id = "home.profile",
        resetScope = OverlayResetScope.APP_SESSION,
        missPolicy = OverlayMissPolicy.WAIT_FOR_SCREEN,
        spec = OverlaySpec { context ->
            val state = context.state
            val userState = state.userState
            when {
                // ACTIVE comes first, so a showing profile onboarding is not cut off by toggles
                // turning off.
                state.isShownOnBoardingProfile -> OverlayCandidate("home.profile", OverlayLifecycle.ACTIVE)
                !togglesRepository.expClNewTapbar() -> OverlayCandidate("home.profile", OverlayLifecycle.SKIPPED)
                !togglesRepository.expClNewTapbarOnboardingMain() -> OverlayCandidate(
                    "home.profile",
                    OverlayLifecycle.SKIPPED,
                )
                !brandConfigProvider.home().supportsMainProfileOnboarding -> OverlayCandidate(
                    "home.profile",
                    OverlayLifecycle.SKIPPED,
                )
                // isAuthorized is nullable and `!= true` treats null like false, so the overlay
                // stays SKIPPED until authorization is known to be true; new users are skipped as
                // well.
                userState.isAuthorized != true || userState.isNewUser -> OverlayCandidate(
                    "home.profile",
                    OverlayLifecycle.SKIPPED,
                )
                homeOnboardingRepository.isShownOnBoardingProfile() -> OverlayCandidate(
                    "home.profile",
                    OverlayLifecycle.SKIPPED,
                )
                else -> OverlayCandidate("home.profile", OverlayLifecycle.READY)
            }
        },
        supportsManualShow = false,
    ),
    OverlayRegistration(
        id = "home.push",
        resetScope = OverlayResetScope.APP_SESSION,
        missPolicy = OverlayMissPolicy.WAIT_FOR_SCREEN,
        spec = OverlaySpec { context ->
            val state = context.state
            when {
                // Checked before the onboarding step, so with push asking DISABLED even an
                // onboarding still in progress reports SKIPPED.
                togglesRepository.expAskPushPermission() ==
                    AskPushPermissionType.DISABLED -> OverlayCandidate(
                    "home.push",
                    OverlayLifecycle.SKIPPED,
                )
                // Any step other than GONE means the notifications onboarding is in progress. With
                // no shown-id or persisted check, a GONE step always yields READY when the toggle
                // allows it.
                state.notificationsState.onBoardingState.step !=
                    NotificationsOnBoardingState.Step.GONE -> OverlayCandidate(
                    "home.push",
                    OverlayLifecycle.ACTIVE,
                )
                else -> OverlayCandidate("home.push", OverlayLifecycle.READY)
            }
        },
        supportsManualShow = false,
    ),
)

/**
 * The state is embedded as is, so specs and the external lifecycle map read from the same
 * HomeState.
 */
internal fun HomeState.toHomeOverlayContext(): HomeOverlayContext = HomeOverlayContext(
    state = this,
    session = OverlaySessionView(
        shownIds = overlayQueueState.shownIds,
        externalLifecycles = buildMap {
            // The key is added only when a stories overlay exists; without it
            // storiesFullscreenSpec sees null and reports SKIPPED.
            storiesOverlay(externalOverlaysState)?.let { put("home.stories_fullscreen", foldStoriesLifecycle(it)) }
        },
    ),
)

/**
 * Picks the first overlay whose gate carries meta, or null if none does.
 */
internal fun storiesOverlay(state: ExternalOverlaysState): ScreenOverlay? = state.overlays.firstOrNull {
    it.gate.meta != null
}

/**
 * Order matters: FAILED readiness, then an empty story list, then PENDING readiness, and only then
 * the gate's own lifecycle. Example: readiness PENDING with an empty story list gives SKIPPED,
 * because the empty-list check comes first.
 */
internal fun foldStoriesLifecycle(overlay: ScreenOverlay): OverlayLifecycle = when {
    overlay.gate.readiness == OverlayReadiness.FAILED -> OverlayLifecycle.SKIPPED
    // `== true` lets a null meta or a null flag fall through to the readiness check.
    overlay.gate.meta?.isStoryListEmpty == true -> OverlayLifecycle.SKIPPED
    overlay.gate.readiness == OverlayReadiness.PENDING -> OverlayLifecycle.PENDING
    else -> overlay.gate.lifecycle
}

/**
 * Popup is not manually showable. Once shown in the session it stays DONE even if the toggle later
 * turns off.
 */
private fun popupSpec(togglesRepository: TogglesRepository): OverlaySpec<HomeOverlayContext> = OverlaySpec { context ->
    when {
        context.session.shownIds.contains("home.popup") -> OverlayCandidate("home.popup", OverlayLifecycle.DONE)
        // The toggle is checked only after DONE, so it gates new showings and does not change the
        // status of one already shown.
        !togglesRepository.expMainPagePopup() -> OverlayCandidate("home.popup", OverlayLifecycle.SKIPPED)
        context.state.overlayCandidateStorage.popupCandidate != null -> OverlayCandidate(
            "home.popup",
            OverlayLifecycle.READY,
        )
        else -> OverlayCandidate("home.popup", OverlayLifecycle.SKIPPED)
    }
}

private fun storiesFullscreenSpec(togglesRepository: TogglesRepository): OverlaySpec<HomeOverlayContext> = OverlaySpec { context ->
    val lifecycle = context.session.externalLifecycles["home.stories_fullscreen"]
    // When the context comes from toHomeOverlayContext, the lifecycle key exists only if
    // storiesOverlay returned an overlay, so looking it up again attaches that same overlay's
    // meta. Example: toggle on, gate readiness READY, story list non-empty gives the gate's
    // lifecycle plus its meta.
    when {
        !togglesRepository.expFullscreen() || lifecycle == null -> OverlayCandidate(
            "home.stories_fullscreen",
            OverlayLifecycle.SKIPPED,
        )
        else -> OverlayCandidate(
            "home.stories_fullscreen",
            lifecycle,
            meta = storiesOverlay(context.state.externalOverlaysState)?.gate?.meta,
        )
    }
}

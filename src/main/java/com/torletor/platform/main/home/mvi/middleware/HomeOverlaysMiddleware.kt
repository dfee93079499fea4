/*
 * Turns each Home state into at most one overlay decision and translates a shown overlay into the
 * effects that display or retire it. States become snapshots, which are deduplicated on decision
 * and visibility and then expanded one at a time into effects. A resumed screen shows the
 * candidate, while a screen that was visible but no longer is applies the candidate's miss policy
 * instead. Separately, every user context change emits a reset effect, and both streams are
 * merged. The registry built at construction feeds the decision, the miss policy and the reset
 * set.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.main.android.OnBoardingInShopRepository
import com.torletor.platform.main.home.HomePageArguments
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.HomeOverlaySessionEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import com.torletor.platform.main.home.mvi.effects.OverlayCandidateStorageEffect
import com.torletor.platform.main.home.mvi.effects.PopupEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.hasBlockingOverlays
import com.torletor.platform.main.home.overlay.HomeOverlayContext
import com.torletor.platform.main.home.overlay.homeOverlayPolicy
import com.torletor.platform.main.home.overlay.storiesOverlay
import com.torletor.platform.main.home.overlay.toHomeOverlayContext
import com.torletor.platform.main.home.repository.HomeOnboardingRepository
import com.torletor.platform.inappstories.ScreenOverlayBridge
import com.torletor.platform.overlay.orchestrator.OverlayBlocking
import com.torletor.platform.overlay.orchestrator.OverlayCandidate
import com.torletor.platform.overlay.orchestrator.OverlayDecision
import com.torletor.platform.overlay.orchestrator.OverlayLifecycle
import com.torletor.platform.overlay.orchestrator.OverlayMissPolicy
import com.torletor.platform.overlay.orchestrator.OverlayResetScope
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.usercontext.UserContextChange
import com.torletor.platform.view.state.isResumed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Главный overlay-оркестратор Home.
 *
 * Каждый overlay описан декларативной спецификацией со своим lifecycle и политикой блокировки;
 * приоритет задаётся порядком регистрации. Эффекты эмитятся только для [OverlayDecision.Show].
 *
 * - кандидат показывается, только когда экран Home видим;
 * - если Home был видим, но скрыт, к кандидату применяется его miss policy.
 */
internal class HomeOverlaysMiddleware(
    togglesRepository: TogglesRepository,
    onBoardingInShopRepository: OnBoardingInShopRepository,
    homeOnboardingRepository: HomeOnboardingRepository,
    brandConfigProvider: BrandConfigProvider,
    arguments: HomePageArguments,
    private val userContextChanges: Flow<UserContextChange>,
    private val screenOverlayBridge: ScreenOverlayBridge,
) : (Flow<HomeState>, Flow<HomeState>) -> Flow<Any> {

    /**
     * Registry order is priority order, and decideOverlay relies on status indices lining up with
     * registry indices.
     */
    private val registry = homeOverlayPolicy(
        togglesRepository = togglesRepository,
        onBoardingInShopRepository = onBoardingInShopRepository,
        homeOnboardingRepository = homeOnboardingRepository,
        brandConfigProvider = brandConfigProvider,
        arguments = arguments,
    )

    /**
     * Computed once from the registry; linkedSetOf keeps registry order and collapses duplicate
     * ids.
     */
    private val userContextScopedIds: Set<String> = registry
        .filter { it.resetScope == OverlayResetScope.USER_CONTEXT }
        .mapTo(linkedSetOf()) { it.id }

    /**
     * overlayContext travels with the snapshot so emitCandidate can read current storage, but it
     * takes no part in deduplication.
     */
    data class OverlaySnapshot(
        val overlayContext: HomeOverlayContext,
        val decision: OverlayDecision,
        val isHomeVisible: Boolean,
        val wasHomeVisible: Boolean,
    )

    override fun invoke(
        actions: Flow<HomeState>,
        states: Flow<HomeState>,
    ): Flow<Any> {
        /**
         * Only decision and isHomeVisible are compared, so a change of wasHomeVisible or context
         * alone emits nothing; the same Show decision while staying resumed produces its effects
         * once.
         */
        val snapshots = states
            .map { state ->
                val overlayContext = state.toHomeOverlayContext()
                OverlaySnapshot(
                    overlayContext = overlayContext,
                    decision = decideOverlay(state, overlayContext),
                    isHomeVisible = state.lifecycleState.isResumed,
                    wasHomeVisible = state.overlayQueueState.wasScreenVisible,
                )
            }
            .distinctUntilChanged { old, new ->
                old.decision == new.decision && old.isHomeVisible == new.isHomeVisible
            }

        /**
         * flatMapConcat finishes each snapshot's effects before starting the next, so effect order
         * follows state order.
         */
        val overlayEffects = snapshots.flatMapConcat { snapshot ->
            flow {
                // A None decision ends the inner flow without emitting.
                val shown = snapshot.decision as? OverlayDecision.Show ?: return@flow
                when {
                    snapshot.isHomeVisible -> emitCandidate(
                        context = snapshot.overlayContext,
                        candidate = shown.candidate,
                    )

                    // If Home is neither visible now nor was visible, nothing is emitted for this
                    // snapshot.
                    snapshot.wasHomeVisible -> applyMissPolicy(shown.candidate.id)
                }
            }
        }

        /**
         * The change value is ignored; every change emits the same precomputed id set.
         */
        val contextEffects = userContextChanges.map {
            HomeOverlaySessionEffect.ResetForUserContext(userContextScopedIds)
        }

        return merge(overlayEffects, contextEffects)
    }

    private fun decideOverlay(
        state: HomeState,
        overlayContext: HomeOverlayContext,
    ): OverlayDecision {
        // These three gates run before any spec is evaluated, so no registration is asked while
        // blocked, loading or suppressed by a deeplink.
        if (state.hasBlockingOverlays()) return OverlayDecision.None
        if (!state.cmsHostState.isContentLoaded) return OverlayDecision.None
        if (state.overlayQueueState.suppressedByDeeplink) return OverlayDecision.None

        // A spec may yield null; such entries are passed over in the loop below.
        val statuses = registry.map { registration ->
            registration.spec.evaluate(overlayContext)
        }
        // Регистрации ниже уже показанного overlay с cancelsLower пропускаются
        val cancelIndex = registry.indexOfFirst { registration ->
            registration.cancelsLower && registration.id in state.overlayQueueState.shownIds
        }
        // An ACTIVE overlay anywhere, even one below the cancel point, prevents a new one from
        // being chosen.
        if (statuses.any { it?.lifecycle == OverlayLifecycle.ACTIVE }) return OverlayDecision.None

        for (index in statuses.indices) {
            // indexOfFirst gives -1 when nothing cancels, and -1 is never in the range; with
            // cancelIndex 2, index 3 is skipped (2 in 0..<3) while indices 0 to 2 are still
            // checked.
            if (cancelIndex in 0..<index) continue
            val status = statuses[index] ?: continue
            when (status.lifecycle) {
                OverlayLifecycle.PENDING -> {
                    // A pending overlay that does not block lower ones lets the loop continue to
                    // lower priorities.
                    if (status.blocking == OverlayBlocking.BLOCKS_LOWER) return OverlayDecision.None
                }

                // The first READY status in registry order wins.
                OverlayLifecycle.READY -> return OverlayDecision.Show(status)
                OverlayLifecycle.ACTIVE -> return OverlayDecision.None
                OverlayLifecycle.SKIPPED,
                OverlayLifecycle.DONE,
                -> Unit
            }
        }

        // Reached when every status is null, skipped, done, pending without blocking, or
        // cancelled.
        return OverlayDecision.None
    }

    private suspend fun FlowCollector<Any>.applyMissPolicy(id: String) {
        // An id missing from the registry produces no effects.
        val registration = registry.firstOrNull { it.id == id } ?: return
        // Only CANCEL policies act here; other policies leave the candidate for a later visible
        // state.
        if (registration.missPolicy != OverlayMissPolicy.CANCEL) return
        // A CANCEL registration whose id is not listed below emits nothing.
        when (id) {
            "home.popup" -> emit(OverlayCandidateStorageEffect.PopupCandidate.Clear)
            "home.in_shop" -> emit(HomeOverlaySessionEffect.MarkShown("home.in_shop"))
            "home.rate_order" -> {
                // Consumption is emitted before marking the overlay as shown.
                emit(OverlayCandidateStorageEffect.RateOrder.Consumed)
                emit(HomeOverlaySessionEffect.MarkShown("home.rate_order"))
            }
        }
    }

    private suspend fun FlowCollector<Any>.emitCandidate(
        context: HomeOverlayContext,
        candidate: OverlayCandidate,
    ) {
        // Ids not matched here produce no effect even though the decision was Show.
        when (candidate.id) {
            "home.profile" -> emit(OnBoardingEffect.OnBoardingProfile.Show)
            "home.voice_search" -> emit(OnBoardingEffect.VoiceSearchAi.Show)
            "home.popup" -> context.state.overlayCandidateStorage.popupCandidate?.let { candidateData ->
                emit(PopupEffect.PreloadImageAndTryShow(candidateData))
                // Consumed is emitted only when popup data exists; with null data neither effect
                // is sent.
                emit(OverlayCandidateStorageEffect.PopupCandidate.Consumed)
            }

            "home.address_warning" -> emit(OnBoardingEffect.StoreAddressWarning.Show)
            "home.newbie_offer" -> {
                // Navigation comes first, then the offer is consumed and marked shown so it does
                // not come back.
                emit(NavigationEffect.OpenAvailableDiscounts)
                emit(OverlayCandidateStorageEffect.NewbieOffer.Consumed)
                emit(HomeOverlaySessionEffect.MarkShown("home.newbie_offer"))
            }

            "home.in_shop" -> emit(OnBoardingEffect.InShop.Prepare)
            "home.stories_fullscreen" -> {
                // No effect is emitted for stories; the bridge is called directly, and a missing
                // overlay or key does nothing.
                storiesOverlay(context.state.externalOverlaysState)?.key?.let {
                    screenOverlayBridge.allow(it)
                }
            }

            "home.rate_order" -> {
                val rateOrderCandidate = context.state.overlayCandidateStorage.rateOrderCandidate
                // The new variant takes precedence over the old one; if both are null, nothing is
                // emitted.
                when {
                    rateOrderCandidate?.newVariant != null -> emit(
                        NavigationEffect.Overlays.RateOrderNew(rateOrderCandidate.newVariant)
                    )

                    rateOrderCandidate?.oldVariant != null -> emit(
                        NavigationEffect.Overlays.RateOrder(rateOrderCandidate.oldVariant)
                    )
                }
            }

            "home.push" -> emit(HomeEffect.TryShowAskPushPermission)
        }
    }
}

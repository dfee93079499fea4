/*
 * Turns navigation effects from the categories screen into router commands and selection results,
 * while the returned flow itself emits nothing. Each Navigation effect is handled inside
 * transformLatest, so a newer one cancels handling still suspended on the previous one. Both back
 * paths follow one order: emit SetResult to the shared side-effect flow, publish the matching
 * external result, then navigate back.
 */
package com.torletor.platform.loyalty.categories.mvi.middleware

import com.torletor.platform.loyalty.LoyaltyNavigationCommand
import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.TutorialOpenScreenSource
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository
import com.torletor.platform.loyalty.api.CategorySelectionExternalResult
import com.torletor.platform.loyalty.api.CategorySelectionResult
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.loyalty.categories.mvi.CategoriesState
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformLatest

/**
 * Implemented as a function type, so callers invoke it directly with the effect and state flows.
 */
internal class NavigateMiddleware(
    private val router: Router,
    private val openScreenSource: CategoriesOpenScreenSource,
    private val sideEffectsFlow: MutableSharedFlow<CategoriesEffect.SideEffect>,
    private val categoriesSelectionResultRepository: CategoriesSelectionResultRepository
) : (Flow<CategoriesEffect>, Flow<CategoriesState>) -> Flow<CategoriesEffect> {

    /**
     * transformLatest is an experimental coroutines API, which otherwise needs an explicit opt-in.
     */
    @Suppress("OPT_IN_USAGE")
    override fun invoke(actions: Flow<CategoriesEffect>, states: Flow<CategoriesState>): Flow<CategoriesEffect> =
        actions
            .filterIsInstance<CategoriesEffect.Navigation>()
            .transformLatest {
                // Takes a snapshot of the first state only; if states completes empty, the
                // tutorial opens as not full screen.
                val isFullScreen = states.firstOrNull()?.isFullScreen ?: false
                when (it) {
                    is CategoriesEffect.Navigation.Back -> {
                        // Unlike firstOrNull above, first() throws NoSuchElementException when
                        // states has no value.
                        val skipSelectCancellation = states.first().skipSelectCancellation
                        // For example, skipSelectCancellation true gives IGNORE and false gives
                        // CANCELLED.
                        val cancellationResult = if (skipSelectCancellation) {
                            CategorySelectionResult.IGNORE
                        } else {
                            CategorySelectionResult.CANCELLED
                        }
                        sideEffectsFlow.emit(CategoriesEffect.SideEffect.SetResult(cancellationResult))
                        // Maps the internal result one to one onto the external enum; as an
                        // exhaustive when expression, a new enum value fails to compile until it
                        // gets a branch here.
                        val externalResult = when (cancellationResult) {
                            CategorySelectionResult.CANCELLED -> CategorySelectionExternalResult.CANCELLED
                            CategorySelectionResult.CATEGORIES_CHANGED -> CategorySelectionExternalResult.CATEGORIES_CHANGED
                            CategorySelectionResult.IGNORE -> CategorySelectionExternalResult.IGNORE
                        }
                        categoriesSelectionResultRepository.publish(externalResult)
                        router.navigate(LoyaltyNavigationCommand.Back)
                    }
                    // Reports CATEGORIES_CHANGED without reading any state.
                    CategoriesEffect.Navigation.BackWithChangedResult -> {
                        sideEffectsFlow.emit(CategoriesEffect.SideEffect.SetResult(CategorySelectionResult.CATEGORIES_CHANGED))
                        categoriesSelectionResultRepository.publish(CategorySelectionExternalResult.CATEGORIES_CHANGED)
                        router.navigate(LoyaltyNavigationCommand.Back)
                    }
                    is CategoriesEffect.Navigation.OpenTutorial ->
                        router.navigate(
                            LoyaltyNavigationCommand.OpenTutorial(
                                openScreenSource = TutorialOpenScreenSource.CATEGORIES,
                                isFullScreen = isFullScreen
                            )
                        )
                    // Navigates only when the screen was opened from PROFILE; for any other source
                    // this effect does nothing.
                    CategoriesEffect.Navigation.ReturnToAchievementsOrProfile -> {
                        if (openScreenSource == CategoriesOpenScreenSource.PROFILE) {
                            router.navigate(ProfileCommand.OpenAuthProfile())
                        }
                    }
                }
                // Emits no values, so results leave only through sideEffectsFlow, the repository
                // and the router.
                emitAll(emptyFlow<CategoriesEffect>())
            }
}

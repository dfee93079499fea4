/*
 * Runs the loyalty onboarding card sequence on the authorized profile screen and the close
 * handling for the preferences prompt. Data-loaded effects cause a Check effect to be emitted. The
 * Check, Next and Close effects then pick a step (select categories, bonus history or stamps),
 * write it into the shared platformState flow and dispatch an analytics effect. Steps already
 * shown are persisted through the repository. Every helper reads and updates the same
 * MutableStateFlow, so a step is chosen from its current value plus a snapshot of AuthorizedState.
 * resolvePreferences uses the same step predicates to decide whether the preferences prompt is
 * skipped, deferred or shown.
 */
package com.torletor.platform.profile.authorized.middleware

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardStep
import com.lansatec.cardnumberone.api.datasources.OnboardProfileCachingState
import com.torletor.platform.profile.authorized.viewstate.AuthorizedOnboarding
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import com.torletor.platform.profile.authorized.viewstate.AvailableStep
import com.torletor.platform.profile.authorized.viewstate.isOnboardingShowing
import kotlinx.coroutines.flow.update

/**
 * Builds a middleware lambda that merges two branches over the incoming effects. Each branch uses
 * flatMapLatest, so a newer matching effect cancels the unfinished handler of the older one in
 * that branch.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun authorizedOnboardingMiddleware(
    platformState: MutableStateFlow<AuthorizedPlatformState>,
    loyaltyOnboardRepository: LoyaltyOnboardRepository,
    brandConfigProvider: BrandConfigProvider,
): (Flow<AuthorizedEffect>, Flow<AuthorizedState>) -> Flow<AuthorizedEffect> {
    return { effects, states ->
        merge(
            // After profile data is loaded, request an onboarding check if points are shown
            effects
                .filter {
                    // Any arrival of user, loyalty, category data or a loyalty failure re-runs the
                    // check, because a step may only become eligible once that data is present.
                    when (it) {
                        is AuthorizedEffect.User.Loaded,
                        is AuthorizedEffect.Loyalty.Loaded,
                        AuthorizedEffect.Loyalty.Failed,
                        is AuthorizedEffect.Categories.Loaded,
                            -> true

                        else -> false
                    }
                }
                .flatMapLatest {
                    flow {
                        // Reads one snapshot of the state; when showOnboardingPoints is false the
                        // inner flow completes without emitting anything.
                        states.first().let {
                            if (it.showOnboardingPoints) {
                                emit(AuthorizedEffect.Onboarding.Check)
                            }
                        }
                    }
                },
            effects
                .filter {
                    // These are compared by equality, so only these three onboarding effects reach
                    // the step logic below.
                    it == AuthorizedEffect.Onboarding.Check ||
                        it == AuthorizedEffect.Onboarding.Close ||
                        it == AuthorizedEffect.Onboarding.Next
                }
                .flatMapLatest { effect ->
                    flow {
                        // A Next arriving while a Check is still suspended on the repository
                        // cancels that Check before it updates the platform state.
                        when (effect) {
                            AuthorizedEffect.Onboarding.Check -> showFirstStep(
                                states.first(),
                                platformState,
                                loyaltyOnboardRepository,
                                brandConfigProvider,
                            ) { emit(it) }

                            // Close dispatches no effect; it only persists the shown steps and
                            // resets the card state.
                            AuthorizedEffect.Onboarding.Close -> closeOnboarding(
                                states.first(),
                                platformState,
                                loyaltyOnboardRepository,
                            )

                            AuthorizedEffect.Onboarding.Next -> showNextStep(
                                states.first(),
                                platformState,
                                loyaltyOnboardRepository,
                                brandConfigProvider,
                            ) { emit(it) }

                            else -> Unit
                        }
                    }
                },
        )
    }
}

/**
 * Close and Skip intents are handled identically, by calling preferencesApi.skipped() and then
 * emitting Preferences.Closed. They sit in separate branches, so a Skip never cancels a Close that
 * is still running.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun authorizedPreferencesOnboardingMiddleware(
    platformState: MutableStateFlow<AuthorizedPlatformState>,
    preferencesApi: PreferencesApi,
    loyaltyOnboardRepository: LoyaltyOnboardRepository,
    brandConfigProvider: BrandConfigProvider,
): (Flow<AuthorizedIntent>, Flow<AuthorizedState>) -> Flow<AuthorizedEffect> {
    return { intents, states ->
        merge(
            intents
                .filter { it == AuthorizedIntent.Preferences.Control.Close }
                .flatMapLatest {
                    flow {
                        preferencesApi.skipped()
                        emit(AuthorizedEffect.Preferences.Closed)
                    }
                },
            intents
                .filter { it == AuthorizedIntent.Preferences.Control.Skip }
                .flatMapLatest {
                    flow {
                        preferencesApi.skipped()
                        emit(AuthorizedEffect.Preferences.Closed)
                    }
                },
        )
    }
}

/**
 * Checks run in order and the first match returns Skip: the API show flag, the platform
 * preferencesOnboarding flag, a session deferral, or loyalty data still loading (null from
 * shouldDeferPreferences). Otherwise the result is Defer if loyalty onboarding is showing or has
 * pending steps, and Show if not.
 */
internal suspend fun resolvePreferences(
    state: AuthorizedState,
    flow: MutableStateFlow<AuthorizedPlatformState>,
    api: PreferencesApi,
    repository: LoyaltyOnboardRepository,
    provider: BrandConfigProvider
): PreferencesDecision {
    if (api.isOnBoardingProfilePreferencesShow) return PreferencesDecision.Skip
    if (flow.value.preferencesOnboarding) return PreferencesDecision.Skip
    if (api.isOnBoardingProfilePreferencesDeferredForSession) return PreferencesDecision.Skip
    val firstStepPending = shouldDeferPreferences(state, flow.value, repository, provider)
        ?: return PreferencesDecision.Skip
    return if (firstStepPending) PreferencesDecision.Defer else PreferencesDecision.Show
}

internal suspend fun showFirstStep(
    state: AuthorizedState,
    flow: MutableStateFlow<AuthorizedPlatformState>,
    repository: LoyaltyOnboardRepository,
    provider: BrandConfigProvider,
    dispatch: suspend (AuthorizedEffect) -> Unit
) {
    // Nothing starts once the repository reports every profile step as shown.
    if (repository.allStepsProfileWasShown()) return
    val hasFavoriteCategories = state.showFavoriteCategoriesWidget
    // Waits for loyalty data; achievements loading only blocks when the favorite categories widget
    // is absent.
    if (state.isLoyaltyLoading ||
        (!hasFavoriteCategories && state.isAchievementsLoading)
    ) return
    // An already visible card is left alone, so repeated data-loaded effects do not restart the
    // sequence.
    if (flow.value.isOnboardingShowing()) return

    val cachingState = repository.getProfileCachingState()
    // Built from the same predicates in the same order as the choice below, so the chosen step is
    // normally the one numbered 1 here.
    val available = availableSteps(state, cachingState, hasFavoriteCategories, provider)

    val brand = provider.loyalty()
    // Priority is categories, then bonus, then stamps; the step is marked as first (true) and
    // carries its analytics name and scroll value.
    val toShow = when {
        categoriesNeedShow(
            state, cachingState, hasFavoriteCategories,
            brand.supportsLoyaltySelectCategoriesOnboardingInProfile
        ) -> StepToShow(LoyaltyOnboardStep.SELECT_CATEGORIES, "select_categories", 5, true)
        bonusNeedShow(state, cachingState, brand.supportsBonusBalanceOnboardingInProfile) ->
            StepToShow(LoyaltyOnboardStep.BONUS_HISTORY, "points_balance", 6, true)
        stampsNeedShow(state, cachingState, brand.supportsStampsBalanceOnboardingInProfile) ->
            StepToShow(LoyaltyOnboardStep.STAMPS, "chips_balance", 6, true)
        else -> null
    } ?: return

    applyStep(flow, toShow, available, cachingState, state,
        brand.supportsBonusBalanceOnboardingInProfile, brand.supportsStampsBalanceOnboardingInProfile)
    dispatch(
        AuthorizedEffect.Analytics.OnboardingCardShown(
        toShow.analyticsName
    )
    )
}

/**
 * Advances the card: marks the current step as shown, then looks for the next eligible step after
 * it in PROFILE_SEQUENCES and closes the onboarding when none remains.
 */
internal suspend fun showNextStep(
    state: AuthorizedState,
    flow: MutableStateFlow<AuthorizedPlatformState>,
    repository: LoyaltyOnboardRepository,
    provider: BrandConfigProvider,
    dispatch: suspend (AuthorizedEffect) -> Unit
) {
    val current = flow.value.onboarding.step
    // A card flagged as last, or a missing current step, ends the sequence instead of advancing.
    if (flow.value.onboarding.isLast || current == null) {
        closeOnboarding(state, flow, repository); return
    }
    // The current step is persisted before the caching state is read again, so it is recorded even
    // when the sequence closes right after.
    repository.markShownSteps(setOf(current))

    val cachingState = repository.getProfileCachingState()
    val hasFavoriteCategories = state.showFavoriteCategoriesWidget
    val brand = provider.loyalty()
    val next = run {
        val order = LoyaltyOnboardStep.PROFILE_SEQUENCES
        // Keeps only the steps after the current one: for a sequence A, B, C with current B, only
        // C is tried. If the current step is not in the sequence, nothing is tried and the
        // onboarding closes.
        val candidates = order.dropWhile { it != current }.drop(1)
        candidates.firstOrNull { step ->
            when (step) {
                LoyaltyOnboardStep.SELECT_CATEGORIES ->
                    categoriesNeedShow(
                        state, cachingState, hasFavoriteCategories,
                        brand.supportsLoyaltySelectCategoriesOnboardingInProfile
                    )
                LoyaltyOnboardStep.BONUS_HISTORY ->
                    bonusNeedShow(state, cachingState, brand.supportsBonusBalanceOnboardingInProfile)
                LoyaltyOnboardStep.STAMPS ->
                    stampsNeedShow(state, cachingState, brand.supportsStampsBalanceOnboardingInProfile)
                else -> false
            }
        }
    } ?: run { closeOnboarding(state, flow, repository); return }

    // Steps other than categories and bonus map to the stamps card; isFirst is false for every
    // step reached through Next.
    val toShow = when (next) {
        LoyaltyOnboardStep.SELECT_CATEGORIES ->
            StepToShow(next, "select_categories", 5, false)
        LoyaltyOnboardStep.BONUS_HISTORY ->
            StepToShow(next, "points_balance", 6, false)
        else -> StepToShow(next, "chips_balance", 6, false)
    }
    // The numbered list is recomputed from the caching state read above, not reused from
    // showFirstStep.
    applyStep(flow, toShow, availableSteps(
        state, cachingState,
        hasFavoriteCategories, provider
    ), cachingState, state,
        brand.supportsBonusBalanceOnboardingInProfile,
        brand.supportsStampsBalanceOnboardingInProfile)
    dispatch(
        AuthorizedEffect.Analytics.OnboardingCardShown(
        toShow.analyticsName
    )
    )
}

/**
 * Writes the chosen step into the platform state; the card is last exactly when no later step is
 * still eligible.
 */
private fun applyStep(
    flow: MutableStateFlow<AuthorizedPlatformState>,
    show: StepToShow,
    available: List<AvailableStep>,
    cachingState: OnboardProfileCachingState,
    state: AuthorizedState,
    supportsBonusBalanceOnboarding: Boolean,
    supportsStampsBalanceOnboarding: Boolean
) {
    val isBonusStep = show.step == LoyaltyOnboardStep.BONUS_HISTORY
    val isStampsStep = show.step == LoyaltyOnboardStep.STAMPS
    // Whether another step is still pending after the current one.
    val nextRemains: Boolean = when {
        // Example: on the categories step with bonus not needed but stamps needed, nextRemains is
        // true, so the card is not last.
        show.step == LoyaltyOnboardStep.SELECT_CATEGORIES -> bonusNeedShow(
            state, cachingState,
            supportsBonusBalanceOnboarding
        ) || stampsNeedShow(state, cachingState, supportsStampsBalanceOnboarding)
        isBonusStep -> stampsNeedShow(state, cachingState, supportsStampsBalanceOnboarding)
        // Stamps is the final step in this chain, so nothing can remain after it.
        isStampsStep -> false
        else -> false
    }
    // The copy arguments are positional, so their order must match the constructor of
    // AuthorizedOnboarding.
    flow.update {
        it.copy(
            onboarding = it.onboarding.copy(
                show.step ==
                        LoyaltyOnboardStep.SELECT_CATEGORIES,
                isBonusStep,
                isStampsStep,
                show.scroll,
                show.isFirst,
                !nextRemains,
                show.step,
                available
            )
        )
    }
}

/**
 * Steps that still need to be shown, numbered from 1.
 */
private fun availableSteps(
    state: AuthorizedState,
    cachingState: OnboardProfileCachingState,
    hasFavoriteCategories: Boolean,
    provider: BrandConfigProvider
): List<AvailableStep> {
    // Steps are numbered by their position among the eligible ones. With categories not needed and
    // bonus and stamps needed, the result is BONUS_HISTORY numbered 1 and STAMPS numbered 2.
    val brand = provider.loyalty()
    val candidates = listOf(
        LoyaltyOnboardStep.SELECT_CATEGORIES to categoriesNeedShow(
            state, cachingState, hasFavoriteCategories,
            brand.supportsLoyaltySelectCategoriesOnboardingInProfile
        ),
        LoyaltyOnboardStep.BONUS_HISTORY to bonusNeedShow(
            state, cachingState,
            brand.supportsBonusBalanceOnboardingInProfile
        ),
        LoyaltyOnboardStep.STAMPS to stampsNeedShow(
            state, cachingState,
            brand.supportsStampsBalanceOnboardingInProfile
        )
    )
    return candidates
        .filter { it.second }
        .map { it.first }
        .mapIndexed { index, step -> AvailableStep(step, index + 1) }
}

private fun categoriesNeedShow(
    state: AuthorizedState,
    cachingState: OnboardProfileCachingState,
    hasFavoriteCategories: Boolean,
    supportsSelectCategoriesOnboarding: Boolean
): Boolean {
    // Blocked by brand support, an earlier showing, existing favorite categories, missing loyalty
    // data or a pro user.
    if (!supportsSelectCategoriesOnboarding) return false
    if (cachingState.selectCategoriesWasShown || hasFavoriteCategories) return false
    val loyalty = state.loyalty ?: return false
    if (loyalty.isProUser) return false
    val categories = state.categories
    val current = categories?.getOrNull(0)
    val previous = categories?.getOrNull(1)
    // When both of the first two category entries exist and are non-empty, the user already has
    // categories and the card is not needed.
    if (current != null && previous != null && !current.categoriesEmpty && !previous.categoriesEmpty) {
        return false
    }
    val isNewMember = loyalty.isNewLoyaltyProgramMember
    // A new member needs bonus game eligibility and loaded categories. Example: new, eligible,
    // categories null gives false; not new with categories null gives true.
    return (loyalty.isBonusGameEligible || !isNewMember) &&
            !(isNewMember && categories == null)
}

private fun bonusNeedShow(
    state: AuthorizedState,
    cachingState: OnboardProfileCachingState,
    supportsBonusBalanceOnboarding: Boolean
): Boolean {
    if (!supportsBonusBalanceOnboarding) return false
    if (cachingState.bonusHistoryWasShown) return false
    val loyalty = state.loyalty ?: return false
    // Needs loyalty data with a non-null bonus points value.
    return loyalty.bonuses.points != null
}

private fun stampsNeedShow(
    state: AuthorizedState,
    cachingState: OnboardProfileCachingState,
    supportsStampsOnboarding: Boolean
): Boolean {
    if (!supportsStampsOnboarding) return false
    if (cachingState.stampsWasShown) return false
    val loyalty = state.loyalty ?: return false
    // Needs loyalty data with a non-null stamps points value.
    return loyalty.stamps.points != null
}

/**
 * Marks the applicable steps as shown and resets the onboarding state.
 */
private suspend fun closeOnboarding(
    state: AuthorizedState,
    flow: MutableStateFlow<AuthorizedPlatformState>,
    repository: LoyaltyOnboardRepository
) {
    // SELECT_CATEGORIES is persisted unless the widget is absent and the achievements request
    // failed, which keeps it eligible for a later session. Bonus and stamps are persisted only
    // when loyalty data is present.
    val hasFavoriteCategories = state.showFavoriteCategoriesWidget
    val markAsShown = mutableSetOf<LoyaltyOnboardStep>()
    if (hasFavoriteCategories || !flow.value.onboarding.achievementsRequestWasError) {
        markAsShown += LoyaltyOnboardStep.SELECT_CATEGORIES
    }
    if (state.loyalty != null) {
        markAsShown += LoyaltyOnboardStep.BONUS_HISTORY
        markAsShown += LoyaltyOnboardStep.STAMPS
    }
    repository.markShownSteps(markAsShown)
    // Replacing the onboarding with its default value hides the card.
    flow.update { it.copy(onboarding = AuthorizedOnboarding()) }
}

/**
 * Whether the preferences flow should start by deferring (waiting for the loyalty onboarding)
 * or proceed. Returns null while data is still loading.
 */
private suspend fun shouldDeferPreferences(
    state: AuthorizedState,
    flowState: AuthorizedPlatformState,
    repository: LoyaltyOnboardRepository,
    provider: BrandConfigProvider
): Boolean? {
    // Gives true while a card is visible and false once every step has been shown. It gives null
    // while loyalty data loads, or while achievements load without the widget. Otherwise it gives
    // true only if at least one step is eligible.
    if (flowState.isOnboardingShowing()) return true
    if (repository.allStepsProfileWasShown()) return false
    val hasFavoriteCategories = state.showFavoriteCategoriesWidget
    if (state.isLoyaltyLoading) return null
    if (!hasFavoriteCategories && state.isAchievementsLoading) return null
    val cachingState = repository.getProfileCachingState()
    val available = availableSteps(state, cachingState, hasFavoriteCategories, provider)
    return available.isNotEmpty()
}

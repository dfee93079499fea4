/*
 * Decides which start-page onboarding step, if any, to show in response to onboarding,
 * order-statistics and receive-method effects, and emits the matching analytics events. Every
 * incoming effect reads the latest state with statesFlow.first(), reads feature toggles and stored
 * onboarding progress, and may update that progress in StartPageOnboardingRepository. Because of
 * transformLatest, a new effect cancels any work still running for the previous one, so only the
 * newest effect's emissions are guaranteed to finish. Zones from the last receive-method result
 * are kept in zonesState, so later effects of other kinds still see them. getMappedOnboardingStep
 * turns a stored step index into an OnboardingSteps value, and both the resume logic and the click
 * analytics use it.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.startpage.StartPageOnboardingRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

@Suppress("ComplexCondition", "ComplexMethod", "NestedBlockDepth", "TooManyFunctions")
internal class OnboardingMiddleware(
    private val repository: StartPageOnboardingRepository,
    private val togglesRepository: TogglesRepository,
    private val authStatusDataSource: AuthStatusDataSource
) : Middleware<StartPageEffect, StartPageState> {
    /**
     * Keeps only the ReceiveMethodZone entries from the most recent ReceiveMethodsInfo.Fetched. It
     * starts empty, so isCommonDeliveryAvailable stays false until the first such effect arrives.
     */
    private val zonesState: MutableStateFlow<List<ReceiveMethodZone>> = MutableStateFlow(emptyList())
    /**
     * Only Onboarding, OrdersStatistic.Fetched and ReceiveMethodsInfo.Fetched effects get past the
     * filter. The returned flow contains only the effects built below, never the input effects
     * themselves.
     */
    override fun invoke(
        effectsFlow: Flow<StartPageEffect>,
        statesFlow: Flow<StartPageState>
    ): Flow<StartPageEffect> = effectsFlow
        .filter { startPageEffect ->
            startPageEffect is StartPageEffect.Onboarding ||
                startPageEffect is StartPageEffect.OrdersStatistic.Fetched ||
                startPageEffect is StartPageEffect.ReceiveMethodsInfo.Fetched
        }
        .transformLatest { effect ->
            val state = statesFlow.first()
            // Counts carried by an OrdersStatistic.Fetched effect take precedence over the state.
            // Otherwise the counts come from the state, and they default to 0 when no statistics
            // are stored.
            val purchasedDeliveryCount = if (effect is StartPageEffect.OrdersStatistic.Fetched) {
                effect.orderStatisticsData.purchasedDeliveryOrdersCount
            } else {
                state.currentUserState.userOrderStatisticsData?.purchasedDeliveryOrdersCount ?: 0
            }

            val purchasedPickupCount = if (effect is StartPageEffect.OrdersStatistic.Fetched) {
                effect.orderStatisticsData.purchasedPickupOrdersCount
            } else {
                state.currentUserState.userOrderStatisticsData?.purchasedPickupOrdersCount ?: 0
            }

            // For example, 2 delivery orders plus 1 pickup order gives 3.
            val ordersCount = purchasedDeliveryCount + purchasedPickupCount
            // This check runs before any repository write, so while this toggle returns true even
            // NextStep and CloseOnboarding effects emit nothing and persist nothing.
            if (togglesRepository.aqaHideOnbordingStartPage()) {
                return@transformLatest
            }
            // This is true only when ordersCount is 0. For example, 3 orders gives false. The
            // value is passed on as isNewUser.
            val isFirstOrderDone = ordersCount < 1

            val hideNearbyStores = togglesRepository.expHideNearbyStoresGr3118()

            val antaresGrStartPage = togglesRepository.expAntaresGrStartPage()
            val isOnboardingShown = repository.isOnboardingShown()
            // The Antares step qualifies only when its toggle is on, the general onboarding is
            // already marked shown and the Antares onboarding is not yet marked shown.
            val antaresOnboardingShown = if (antaresGrStartPage) {
                val isOnboardingAntaresShown = repository.isOnboardingAntaresShown()
                !isOnboardingAntaresShown && isOnboardingShown
            } else {
                false
            }

            // The zones are stored before isCommonDeliveryAvailable is computed, so the current
            // effect's own zones take part in that check.
            if (effect is StartPageEffect.ReceiveMethodsInfo.Fetched) {
                zonesState.value = effect.deliveryModeResult.zones.filterIsInstance<ReceiveMethodZone>()
            }
            val isDeliveryAvailable = if (effect is StartPageEffect.ReceiveMethodsInfo.Fetched) {
                effect.deliveryModeResult.isDeliveryAvailable
            } else {
                state.addressState.isDeliveryAvailable
            }
            // This needs Antares eligibility, available delivery and at least one stored zone
            // whose typeAlternative is COMMON.
            val isCommonDeliveryAvailable =
                antaresOnboardingShown && isDeliveryAvailable && zonesState.value.any { it.typeAlternative == ZoneType.COMMON }

            val isShopBannerOnboardingShown: Boolean = isShopBannerOnboardingEnabled(togglesRepository)
            // Either toggle being on is enough.
            val isOnboardingDataReady =
                togglesRepository.expStartPageRedesignQrAndLoy() || togglesRepository.expLoyRedesignStartpage()
            // The QR redesign step comes only after the general onboarding is done, when at least
            // one order exists (isFirstOrderDone is false), and only until it is marked shown.
            val shouldShowQrOnboarding = isOnboardingShown &&
                isFirstOrderDone.not() &&
                isOnboardingDataReady &&
                repository.isOnboardingQrRedesignShown().not()

            // For an authorized user, a receive-method result can only bring up the QR step or the
            // Antares flow, never the first-time steps, and the QR step wins if both qualify.
            if (state.isAuthorized && effect is StartPageEffect.ReceiveMethodsInfo.Fetched) {
                if (shouldShowQrOnboarding) {
                    emit(
                        StartPageEffect.Onboarding.ShowOnboarding(
                            step = OnboardingSteps.QR_REDESIGN,
                            isNewUser = isFirstOrderDone
                        )
                    )
                } else if (isCommonDeliveryAvailable) {
                    emitAll(createOnboardingFlow(isFirstOrderDone))
                }
            } else if (effect is StartPageEffect.ReceiveMethodsInfo.Fetched || effect is StartPageEffect.OrdersStatistic.Fetched) {
                // This branch covers every other Fetched effect. Priority runs from the new-mode
                // shop step (THIRD) to QR, then Antares, then the first-time onboarding.
                val shouldShowNewModeShopOnboarding = isOnboardingShown &&
                    isShopBannerOnboardingShown &&
                    !repository.isOnboardingNewModeShopShown()
                if (shouldShowNewModeShopOnboarding) {
                    emit(
                        StartPageEffect.Onboarding.ShowOnboarding(
                            step = OnboardingSteps.THIRD,
                            isNewUser = isFirstOrderDone
                        )
                    )
                } else if (shouldShowQrOnboarding) {
                    emit(
                        StartPageEffect.Onboarding.ShowOnboarding(
                            step = OnboardingSteps.QR_REDESIGN,
                            isNewUser = isFirstOrderDone
                        )
                    )
                } else if (isCommonDeliveryAvailable) {
                    emitAll(createOnboardingFlow(isFirstOrderDone))
                } else {
                    // When the general onboarding has not been marked shown, it resumes from the
                    // stored step index. Otherwise it emits a close with NONE.
                    if (!isOnboardingShown) {
                        if (!isFirstOrderDone) {
                            val firstTimeOnboardingStep =
                                getMappedOnboardingStep(
                                    stepIndex = repository.getOnboardingStep(),
                                    checkFourthStep = hideNearbyStores
                                )
                            // Because && binds tighter than ||, the last clause means FIFTH
                            // together with hideNearbyStores being false.
                            val isContinueOnboarding =
                                (firstTimeOnboardingStep == OnboardingSteps.THIRD && isShopBannerOnboardingShown) ||
                                    firstTimeOnboardingStep == OnboardingSteps.FOURTH ||
                                    firstTimeOnboardingStep == OnboardingSteps.FIFTH && !hideNearbyStores
                            // When the nearby-stores toggle and isShopBannerOnboardingEnabled are
                            // both on, this forces the flag to false for FOURTH.
                            val continueOnboarding = resolveContinueOnboarding(
                                firstTimeOnboardingStep,
                                isContinueOnboarding,
                                hideNearbyStores
                            )
                            val onboarding = StartPageEffect.Onboarding.ShowOnboarding(
                                step = firstTimeOnboardingStep,
                                isNewUser = isFirstOrderDone,
                                continueOnboarding = continueOnboarding
                            )
                            // Emitted in this order: the step, the general "shown" event, then the
                            // event for the specific step when it differs from the general one.
                            emitAll(
                                flowOf(
                                    onboarding,
                                    StartPageEffect.Analytic.StartPageOnbordingShown,
                                    if (firstTimeOnboardingStep == OnboardingSteps.FIRST) {
                                        // The general shown event is already in the flow, and
                                        // mapping FIRST would only emit it a second time.
                                        StartPageEffect.Analytic.None
                                    } else {
                                        getAnalyticEventForAppropriateStep(firstTimeOnboardingStep)
                                    }
                                )
                            )
                        } else {
                            // This branch runs when there are zero orders. It resolves the step
                            // the same way as above but emits only the step-specific event, so for
                            // FIRST, StartPageOnbordingShown appears once.
                            val stepForEffect =
                                getMappedOnboardingStep(
                                    stepIndex = repository.getOnboardingStep(),
                                    checkFourthStep = hideNearbyStores
                                )
                            val isContinueOnboarding =
                                (stepForEffect == OnboardingSteps.THIRD && isShopBannerOnboardingShown) ||
                                    stepForEffect == OnboardingSteps.FOURTH ||
                                    stepForEffect == OnboardingSteps.FIFTH && !hideNearbyStores
                            val continueOnboarding = resolveContinueOnboarding(
                                stepForEffect,
                                isContinueOnboarding,
                                hideNearbyStores
                            )
                            val onboardingEffect =
                                StartPageEffect.Onboarding.ShowOnboarding(
                                    step = stepForEffect,
                                    isNewUser = isFirstOrderDone,
                                    continueOnboarding = continueOnboarding
                                )
                            emitAll(
                                flowOf(
                                    onboardingEffect,
                                    getAnalyticEventForAppropriateStep(stepForEffect)
                                )
                            )
                        }
                    } else {
                        // The onboarding has already been completed, so the UI is told to close it
                        // with no particular step.
                        emit(
                            StartPageEffect.Onboarding.CloseOnboarding(
                                OnboardingSteps.NONE
                            )
                        )
                    }
                }
            } else if (effect is StartPageEffect.Onboarding.PreviousStep) {
                // PreviousStep shows the step carried by the effect again, and it does not pass
                // continueOnboarding.
                val previousStep =
                    StartPageEffect.Onboarding.ShowOnboarding(
                        step = effect.step,
                        isNewUser = isFirstOrderDone
                    )
                emitAll(
                    flowOf(
                        previousStep,
                        StartPageEffect.Analytic.StartPageAboutCard1BackPressed
                    )
                )
            } else if (effect is StartPageEffect.Onboarding.CloseOnboarding) {
                // The state is read again so the check uses the current onboardingStep.
                val currentState = statesFlow.first()
                // The branches are checked in order. Only closing QR_REDESIGN returns true, and
                // that alone can chain into the Antares flow. Closing ANTARES marks only the
                // Antares flag, and any other close marks the general onboarding, plus the
                // new-mode shop onboarding when that is enabled.
                val isQrRedesignClosed = when {
                    effect.closedStep == OnboardingSteps.QR_REDESIGN -> {
                        repository.setIsOnboardingQrRedesignShown()
                        true
                    }
                    currentState.onboardingState.onboardingStep == OnboardingSteps.ANTARES ||
                        effect.closedStep == OnboardingSteps.ANTARES -> {
                        repository.setIsOnboardingAntaresShown()
                        false
                    }
                    else -> {
                        if (isShopBannerOnboardingShown) {
                            repository.setIsOnboardingNewModeShopShown()
                        }
                        repository.setIsOnboardingShown()
                        false
                    }
                }
                // This can show the Antares onboarding right after the QR step when common
                // delivery is available.
                if (isQrRedesignClosed && isCommonDeliveryAvailable) {
                    emitAll(createOnboardingFlow(isFirstOrderDone))
                }
            } else if (effect is StartPageEffect.Onboarding.NextStep) {
                // When the user is not authorized, advancing to any step except SECOND marks the
                // onboarding as shown at once. A later Fetched effect then closes it instead of
                // resuming it.
                if (effect.step != OnboardingSteps.SECOND && !authStatusDataSource.isAuthorized()) {
                    if (isShopBannerOnboardingShown) {
                        repository.setIsOnboardingNewModeShopShown()
                    }
                    repository.setIsOnboardingShown()
                }

                // FINISH and SKIP end the onboarding. They are not stored as a step index, so
                // resuming still starts from the last stored index.
                if (effect.step == OnboardingSteps.FINISH || effect.step == OnboardingSteps.SKIP) {
                    val closeOnboarding =
                        StartPageEffect.Onboarding.CloseOnboarding(closedStep = effect.step)
                    // The click index is the enum ordinal minus 2, one less than the index stored
                    // for a new step (ordinal minus 1). The click is therefore attributed to the
                    // step being left; for example, ordinal 4 stores index 3 and reports the click
                    // for index 2.
                    emitAll(
                        flowOf(
                            closeOnboarding,
                            getAnalyticEventForNextClick(
                                stepIndex = effect.step.ordinal - 2,
                                isFirstDelivery = isFirstOrderDone
                            )
                        )
                    )
                } else {
                    // The stored step index is offset from the enum ordinal
                    repository.setOnboardingStep(effect.step.ordinal - 1)
                    // The toggle is read again here, and it must agree with the one
                    // getAnalyticEventForNextClick reads for the mapping to match.
                    val checkFourthStep = togglesRepository.expHideNearbyStoresGr3118()
                    // The continue flag carries over from the current onboarding state and is
                    // cleared only in the FOURTH case that resolveContinueOnboarding handles.
                    val newContinueState = resolveContinueOnboarding(
                        step = effect.step,
                        continueOnboarding =
                        statesFlow.first().onboardingState.continueOnboarding,
                        checkFourthStep = checkFourthStep
                    )
                    val nextStep = StartPageEffect.Onboarding.ShowOnboarding(
                        step = effect.step,
                        isNewUser = isFirstOrderDone,
                        continueOnboarding = newContinueState
                    )
                    // Three effects go out in order: the new step, the click event for the step
                    // left behind, and the shown event for the new step.
                    emitAll(
                        flowOf(
                            nextStep,
                            getAnalyticEventForNextClick(
                                stepIndex = effect.step.ordinal - 2,
                                isFirstDelivery = isFirstOrderDone
                            ),
                            getAnalyticEventForAppropriateStep(effect.step)
                        )
                    )
                }
            }
        }

    /**
     * The ANTARES step is always paired with its own shown event.
     */
    private fun createOnboardingFlow(isFirstDelivery: Boolean): Flow<StartPageEffect> = flowOf(
        StartPageEffect.Onboarding.ShowOnboarding(
            step = OnboardingSteps.ANTARES,
            isNewUser = isFirstDelivery
        ),
        StartPageEffect.Analytic.StartPageOnbordingAntaresShown
    )

    /**
     * SIXTH, FINISH, SKIP, NONE and any other value map to Analytic.None.
     */
    private fun getAnalyticEventForAppropriateStep(steps: OnboardingSteps) =
        when (steps) {
            OnboardingSteps.FIRST -> StartPageEffect.Analytic.StartPageOnbordingShown
            OnboardingSteps.SECOND -> StartPageEffect.Analytic.StartPageAboutCard1NewUserShown
            OnboardingSteps.THIRD -> StartPageEffect.Analytic.StartPageAboutShopModeShown
            OnboardingSteps.FOURTH -> StartPageEffect.Analytic.StartPageAboutOnlineShown
            OnboardingSteps.FIFTH -> StartPageEffect.Analytic.StartPageAboutShopsShown
            else -> StartPageEffect.Analytic.None
        }

    /**
     * The index is mapped with the current toggle and the shop-banner check. So which event a
     * click produces depends on both, not only on the enum value.
     */
    private fun getAnalyticEventForNextClick(stepIndex: Int, isFirstDelivery: Boolean) =
        when (getMappedOnboardingStep(stepIndex, togglesRepository.expHideNearbyStoresGr3118())) {
            OnboardingSteps.FIRST -> StartPageEffect.Analytic.StartPageOnbordingContinuePressed
            OnboardingSteps.SECOND ->
                if (isFirstDelivery) {
                    StartPageEffect.Analytic.StartPageAboutCard1NextNewUserPressed
                } else {
                    StartPageEffect.Analytic.StartPageAboutCard1NextPressed
                }
            OnboardingSteps.THIRD -> StartPageEffect.Analytic.StartPageAboutShopModeNextPressed
            // When the shop-banner onboarding is off, FOURTH follows SECOND directly (index 2 maps
            // to FOURTH), so it reports the card-1 next events.
            OnboardingSteps.FOURTH ->
                if (isShopBannerOnboardingEnabled(togglesRepository)) {
                    StartPageEffect.Analytic.StartPageAboutOnlineNextPressed
                } else {
                    if (isFirstDelivery) {
                        StartPageEffect.Analytic.StartPageAboutCard1NextNewUserPressed
                    } else {
                        StartPageEffect.Analytic.StartPageAboutCard1NextPressed
                    }
                }

            // When the shop banner is off, index 3 maps to FIFTH, the step reached after FOURTH,
            // and the click is reported with the online-next event.
            OnboardingSteps.FIFTH ->
                if (isShopBannerOnboardingEnabled(togglesRepository)) {
                    StartPageEffect.Analytic.StartPageAboutShopsOkPressed
                } else {
                    StartPageEffect.Analytic.StartPageAboutOnlineNextPressed
                }
            OnboardingSteps.SIXTH -> StartPageEffect.Analytic.StartPageAboutShopsOkPressed
            OnboardingSteps.FINISH -> StartPageEffect.Analytic.StartPageOnbordingPassPressed
            else -> StartPageEffect.Analytic.None
        }

    /**
     * This returns false only when all three conditions hold. In every other case the given flag
     * passes through unchanged.
     */
    private fun resolveContinueOnboarding(
        step: OnboardingSteps,
        continueOnboarding: Boolean,
        checkFourthStep: Boolean
    ) = if (
        checkFourthStep &&
        step == OnboardingSteps.FOURTH &&
        isShopBannerOnboardingEnabled(togglesRepository)
    ) {
        false
    } else {
        continueOnboarding
    }

    /**
     * Maps stored indices 0 to 4 to steps. Any other index, including a negative one, gives NONE.
     */
    fun getMappedOnboardingStep(stepIndex: Int, checkFourthStep: Boolean): OnboardingSteps {
        val isShopBannerOnboardingShown: Boolean = isShopBannerOnboardingEnabled(togglesRepository)
        return when (stepIndex) {
            0 -> OnboardingSteps.FIRST
            1 -> OnboardingSteps.SECOND
            // Without the shop banner, the THIRD step is skipped. For example, index 2 gives
            // FOURTH when the banner is off and THIRD when it is on.
            2 -> if (!isShopBannerOnboardingShown) OnboardingSteps.FOURTH else OnboardingSteps.THIRD
            // For example, index 3 with the banner off gives FINISH when checkFourthStep is true
            // and FIFTH when it is false. With the banner on, it gives FOURTH.
            3 -> if (!isShopBannerOnboardingShown && checkFourthStep) {
                OnboardingSteps.FINISH
            } else if (!isShopBannerOnboardingShown) OnboardingSteps.FIFTH else OnboardingSteps.FOURTH
            // Index 4 gives FIFTH only when the banner is on and checkFourthStep is false. Every
            // other case gives FINISH.
            4 -> if (checkFourthStep || !isShopBannerOnboardingShown) OnboardingSteps.FINISH else OnboardingSteps.FIFTH
            else -> OnboardingSteps.NONE
        }
    }
}

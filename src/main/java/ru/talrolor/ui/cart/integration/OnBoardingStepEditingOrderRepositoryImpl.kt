/*
 * Reads and sets a persisted onboarding flag through PreferencesApi, and passes onboarding steps
 * into a private shared flow.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.onboardingeditorder.OnBoardingStep
import com.torletor.platform.cart.onboardingeditorder.OnBoardingStepEditingOrderRepository
import com.torletor.platform.preferences.PreferencesApi
import kotlinx.coroutines.flow.MutableSharedFlow

class OnBoardingStepEditingOrderRepositoryImpl(
    private val prefs: PreferencesApi
) : OnBoardingStepEditingOrderRepository {

    private val mutableSuccessFlow = MutableSharedFlow<OnBoardingStep>()

    override fun isNeedToShowOnBoarding(): Boolean {
        return prefs.getIsShownEditOrderOnBoarding()
    }

    override fun onBoardingShown() {
        prefs.setIsShownEditOrderOnBoarding()
    }

    /**
     * runCatching hands back any exception thrown while emitting as a failed Result instead of
     * letting it reach the caller.
     */
    override suspend fun sendStep(step: OnBoardingStep): Result<Unit> = runCatching {
        mutableSuccessFlow.emit(step)
    }
}

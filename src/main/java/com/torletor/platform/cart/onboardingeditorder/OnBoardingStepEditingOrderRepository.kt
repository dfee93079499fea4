package com.torletor.platform.cart.onboardingeditorder

/**
 * Decides and records whether the order-editing onboarding is shown. Only sendStep suspends and
 * reports failure through Result.
 */
interface OnBoardingStepEditingOrderRepository {

    /**
     * Показываем или нет онбординг по редактированию заказа.
     */
    fun isNeedToShowOnBoarding(): Boolean

    /**
     * Отметить онбординг как показанный.
     */
    fun onBoardingShown()

    /**
     * Если пользователь прошел шаг онбординга
     */
    suspend fun sendStep(step: OnBoardingStep): Result<Unit>
}

/*
 * Sealed set of three onboarding effects, each a data object without arguments.
 */
package com.lansatec.personalpromo.details.mvi.effects

sealed interface OnboardingEffect : PersonalPromoDetailsEffect {
    data object Show : OnboardingEffect
    data object Close : OnboardingEffect
    data object CheckIsNeedShow : OnboardingEffect
}

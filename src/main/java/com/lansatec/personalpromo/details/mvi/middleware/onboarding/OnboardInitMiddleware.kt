/*
 * Turns each Init, SKU or promo-change effect into a request to check again whether onboarding
 * must be shown. All other effects are dropped.
 */
package com.lansatec.personalpromo.details.mvi.middleware.onboarding

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.OnboardingEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 *
 * Requests an onboarding check on init, SKU and promo changes
 * */
class OnboardInitMiddleware :
    (
        Flow<PersonalPromoDetailsEffect>,
        Flow<PersonalPromoDetailsState>,
    ) -> Flow<OnboardingEffect.CheckIsNeedShow> {

    override fun invoke(
        effects: Flow<PersonalPromoDetailsEffect>,
        states: Flow<PersonalPromoDetailsState>,
    ): Flow<OnboardingEffect.CheckIsNeedShow> =
        effects.filter {
            // Any SkusEffect subtype passes. Matches are not deduplicated, so three SKU effects in
            // a row produce three checks.
            when (it) {
                is PersonalPromoDetailsEffect.Init,
                is SkusEffect,
                is PersonalPromoDetailsEffect.PromoChanged,
                -> {
                    true
                }

                else -> false
            }
        }.map {
            // The incoming effect's data is discarded, and every emission is the same
            // CheckIsNeedShow value.
            OnboardingEffect.CheckIsNeedShow
        }
}

/*
 * Emits a RateApp navigation after a sent survey, but only when the grade is high. Other grades
 * end the chain for that effect.
 */
package com.torletor.kmp.profile.aboutservice.middleware

import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceRateAppSource
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Предложение оценить приложение после отправленного опроса: только при оценке из
 * [HIGH_SURVEY_GRADE].
 */
fun aboutServiceSurveySentMiddleware(): (Flow<AboutServiceEffect>,
                                          Flow<AboutServiceState>) -> Flow<AboutServiceEffect> {
    // flatMapLatest with flowOf or emptyFlow acts as a filter plus map. For example, grade 8
    // yields nothing and grade 9 or 10 yields RateApp with EVALUATE_SERVICE, whatever the survey's
    // own source was.
    return { actions, _ ->
        actions.filterIsInstance<AboutServiceEffect.SurveySent>().flatMapLatest { sent ->
            if (sent.grade in HIGH_SURVEY_GRADE) {
                flowOf(
                    AboutServiceEffect.Navigation.RateApp(
                        AboutServiceRateAppSource.EVALUATE_SERVICE,
                    ),
                )
            } else {
                emptyFlow()
            }
        }
    }
}

/*
 * Stores the score of a sent survey through the survey-sent datasource.
 */
package com.torletor.platform.profile.nps.middleware

import com.torletor.kmp.profile.nps.mvi.NpsEffect
import com.torletor.platform.profile.nps.datasource.ISurveySentDatasource

internal class RememberSurveySentHandler(
    private val surveySentDatasource: ISurveySentDatasource,
) {
    suspend operator fun invoke(event: NpsEffect.SurveySent) {
        // Any exception from the datasource propagates to the caller.
        surveySentDatasource.onSurveySent(event.score)
    }
}

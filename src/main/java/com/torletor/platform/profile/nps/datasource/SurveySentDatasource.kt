/*
 * Publishes each reported grade as a ServiceAssessment on a shared flow that callers can only
 * observe, not emit to.
 */
package com.torletor.platform.profile.nps.datasource

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SurveySentDatasource : ISurveySentDatasource {

    /**
     * With no replay or buffer, emit waits for active collectors, and a grade sent while none
     * collect is lost.
     */
    private val serviceAssessmentSentFlow = MutableSharedFlow<ServiceAssessment>()

    override val surveySentEventFlow: SharedFlow<ServiceAssessment>
        get() = serviceAssessmentSentFlow.asSharedFlow()

    override suspend fun onSurveySent(grade: Int) {
        serviceAssessmentSentFlow.emit(ServiceAssessment(grade))
    }
}

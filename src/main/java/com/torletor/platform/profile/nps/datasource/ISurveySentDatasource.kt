/*
 * Exposes a stream of sent survey grades and a suspending call that reports one.
 */
package com.torletor.platform.profile.nps.datasource

import kotlinx.coroutines.flow.SharedFlow

interface ISurveySentDatasource {

    val surveySentEventFlow: SharedFlow<ServiceAssessment>

    suspend fun onSurveySent(grade: Int)
}

/*
 * Declares Sberbank payment entry points and a stream of SPay SDK results.
 */
package com.torletor.platform.payments.repository

import com.torletor.platform.payments.entity.TaldaVelParams
import com.torletor.platform.payments.entity.TaldavelResultData
import kotlinx.coroutines.flow.SharedFlow

interface SberbankPaymentsRepository {

    /**
     * Results are shared among collectors rather than returned per call.
     */
    val sPayPaymentsResult: SharedFlow<TaldavelResultData>

    fun openSberbankOnline(params: TaldaVelParams)

    fun openSPaySDK(params: TaldaVelParams)
}

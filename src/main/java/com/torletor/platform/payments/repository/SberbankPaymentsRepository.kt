package com.torletor.platform.payments.repository

import com.torletor.platform.payments.entity.TaldaVelParams
import kotlinx.coroutines.flow.SharedFlow

interface SberbankPaymentsRepository {

    /**
     * With a star projection, collectors see each emitted result as Any?.
     */
    val sPayPaymentsResult: SharedFlow<*>

    fun openSberbankOnline(params: TaldaVelParams)

    fun openSPaySDK(params: TaldaVelParams)
}

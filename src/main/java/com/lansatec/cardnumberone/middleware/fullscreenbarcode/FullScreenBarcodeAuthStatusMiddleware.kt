/*
 * Turns the authorization status flow into store effects and ignores the incoming action and state
 * flows.
 */
package com.lansatec.cardnumberone.middleware.fullscreenbarcode

import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class FullScreenBarcodeAuthStatusMiddleware(
    private val authStatusDataSource: AuthStatusDataSource
) : (Flow<*>, Flow<*>) -> Flow<FullscreenBarcodeStore.Effect> {

    override fun invoke(
        actions: Flow<*>,
        states: Flow<*>
    ): Flow<FullscreenBarcodeStore.Effect> {
        return authStatusDataSource
            .isAuthorizedFlow
            .mapLatest {
                FullscreenBarcodeStore.Effect.AuthStatusChanged(it)
            }
    }
}

/*
 * Turns non-null users emitted by the cached user repository into UserInfoFetched effects carrying
 * the current authorization and new-user flags. The bottom sheet therefore gets fresh user info
 * whenever the cached user changes. The user value itself is not read; it only triggers the
 * lookup.
 */
package com.torletor.platform.cart.deliverypriceinfo.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetEffect
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

internal class UserInfoMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
    private val cachedUserRepository: CachedUserRepository,
) : (Flow<DeliveryPriceInfoBottomSheetState>, Flow<DeliveryPriceInfoBottomSheetEffect>) -> Flow<DeliveryPriceInfoBottomSheetEffect> {

    override fun invoke(
        state: Flow<DeliveryPriceInfoBottomSheetState>,
        effect: Flow<DeliveryPriceInfoBottomSheetEffect>,
    ): Flow<DeliveryPriceInfoBottomSheetEffect> = cachedUserRepository.observeUser()
        .filterNotNull()
        .mapLatest {
            // mapLatest cancels a lookup still running for an earlier user, so a slow lookup for
            // an older user cannot emit after a newer user arrives.
            DeliveryPriceInfoBottomSheetEffect.UserInfoFetched(
                isAuthorized = authStatusDataSource.isAuthorized(),
                isNewUser = cachedUserRepository.isNewUser(),
            )
        }
}

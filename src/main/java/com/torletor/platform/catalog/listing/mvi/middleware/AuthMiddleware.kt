/*
 * Turns the authorization status stream into AuthStatusChanged effects for the goods listing;
 * incoming actions and states do not affect its output.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthMiddleware(
    private val dataSource: AuthStatusDataSource,
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> =
        dataSource.isAuthorizedFlow
            .mapLatest { GoodsListingEffect.AuthStatusChanged(it) }

}

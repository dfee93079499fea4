/*
 * Ignores both incoming effects and state and follows the authorization status flow instead. Each
 * status value resets the shared selected sort type to category popularity, then becomes an
 * AuthStatusChanged effect for the store.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * Акции/Подборки слушают статус авторизации
 */
internal class AuthMiddleware(
    private val dataSource: AuthStatusDataSource,
    private val actionSortTypeLocalRepository: ActionSortTypeLocalRepository
) : Middleware<ActionDetailEffect, ActionDetailState> {
    /**
     * mapLatest cancels the block for a previous status if a new one arrives before it finishes,
     * so only the latest status is carried through.
     */
    override fun invoke(
        effects: Flow<ActionDetailEffect>,
        state: Flow<ActionDetailState>
    ): Flow<ActionDetailEffect> =
        dataSource.isAuthorizedFlow.mapLatest { isAuthorised ->
            // при смене статуса авторизации сортировка сбрасывается на популярные
            actionSortTypeLocalRepository.selectedSortTypeMutableFlow.value = SortType.CATEGORY_POPULAR

            ActionDetailEffect.AuthStatusChanged(isAuthorised)
        }
}

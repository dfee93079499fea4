/*
 * Turns the authorization status stream into effects for the goods action details screen and, as a
 * side step, writes a fixed sort type into a shared local repository.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * При каждом изменении статуса авторизации сбрасываем сортировку акции на популярные
 * и сообщаем о новом статусе авторизации.
 */
class AuthMiddleware(
    val authStatusDataSource: AuthStatusDataSource,
    val actionSortTypeLocalRepository: ActionSortTypeLocalRepository
) : (Flow<GoodsActionDetailsEffect>, Flow<*>) -> Flow<GoodsActionDetailsEffect> {

    override fun invoke(actions: Flow<GoodsActionDetailsEffect>, state: Flow<*>): Flow<GoodsActionDetailsEffect> {
        // Output is driven only by the auth flow, so the actions and state are unused, and
        // mapLatest drops work for a status superseded by a newer one.
        return authStatusDataSource.isAuthorizedFlow.mapLatest { isAuthorized ->
            actionSortTypeLocalRepository.selectedSortTypeMutableFlow.value = SortType.CATEGORY_POPULAR
            // The sort write happens first, so the repository already holds the new sort type when
            // this effect is emitted.
            GoodsActionDetailsEffect.AuthStatusChanged(isAuthorized)
        }
    }
}

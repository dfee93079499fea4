package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.useraddress.data.StoreType

/**
 * Yields null when missionParamsState holds no user store.
 */
object UserStoreTypeSelector {

    operator fun invoke(
        state: GoodsSearchState
    ): StoreType? = state.missionParamsState.userStore?.type
}

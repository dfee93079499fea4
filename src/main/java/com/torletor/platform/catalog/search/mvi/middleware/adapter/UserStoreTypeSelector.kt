/*
 * Reads the user store type from the mission params state, giving null when no user store is set.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

object UserStoreTypeSelector {

    operator fun invoke(
        state: GoodsSearchState
    ): String? = state.missionParamsState.userStore?.type
}

/*
 * Composable content lambda that renders Banners. It passes the stored screen state, banners
 * state, effect callback and list state, together with the composer it is called with.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

class BannersLambda(val state: GoodsCategoriesViewState, val bannersState: State<*>, val onEffect: (GoodsCategoriesEffect) -> Unit, val listState: LazyListState, changed: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The fields are vals captured at construction, so rendering with different values needs a
        // new instance of this class.
        Banners(
            state,
            bannersState,
            onEffect,
            listState,
            p1,
            updateChangedFlags(49)
        )
    }
}

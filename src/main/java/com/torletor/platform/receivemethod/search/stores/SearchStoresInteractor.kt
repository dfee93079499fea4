package com.torletor.platform.receivemethod.search.stores

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

/**
 * Model of search-stores state and effects that also serves as a coroutine scope for its work.
 */
interface SearchStoresInteractor : Model<SearchStoresState, SearchStoresEffect>, CoroutineScope

/*
 * Search screen model contract: state plus effects, tied to a coroutine scope.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface SearchAddressInteractor : Model<SearchAddressState, SearchAddressEffect>, CoroutineScope

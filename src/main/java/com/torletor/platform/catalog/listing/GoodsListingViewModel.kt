/*
 * Keeps the listing interactor and mapper for the screen's lifetime, exposes the interactor's
 * state flow unchanged, and cancels the interactor when the ViewModel is cleared, so its work
 * stops with the screen.
 */
package com.torletor.platform.catalog.listing

import androidx.lifecycle.ViewModel
import com.torletor.platform.catalog.listing.mvi.GoodsListingInteractor
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class GoodsListingViewModel(
    val interactor: GoodsListingInteractor,
    val stateToViewStateMapper: GoodsListingStateToViewStateMapper,
    private val togglesRepository: TogglesRepository,
) : ViewModel() {

    val stateFlow: StateFlow<GoodsListingState> = interactor.stateFlow

    override fun onCleared() {
        // This is the coroutine-scope cancel extension, so the interactor must be a
        // CoroutineScope; it runs before super.onCleared().
        interactor.cancel()
        super.onCleared()
    }
}

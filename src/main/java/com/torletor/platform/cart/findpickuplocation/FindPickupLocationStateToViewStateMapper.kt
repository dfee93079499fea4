/*
 * Turns the MVI state of the pickup location screen into the view state drawn by Compose. Store
 * fields become display strings, and the store's legend entry supplies a colored label. A store or
 * pickup place request error becomes a fullscreen error, while the pickup place info passes
 * through unchanged.
 */
package com.torletor.platform.cart.findpickuplocation

import android.content.Context

import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationState
import com.torletor.platform.useraddress.formatter.pickupLabel
import com.torletor.platform.useraddress.formatter.pickupLabelColor
import com.torletor.platform.useraddress.formatter.subtitle

internal class FindPickupLocationStateToViewStateMapper(
    private val context: Context,
    private val errorFormatter: CartErrorTextFormatter,
) : (FindPickupLocationState) -> FindPickupLocationViewState {

    override fun invoke(state: FindPickupLocationState): FindPickupLocationViewState {
        val isStoreInfoLoading = state.isStoreInfoLoading
        val store = state.store
        // Takes the first legend whose type equals the store's; with no store the compared value
        // is null, so only a legend with a null type can match, otherwise label and color stay
        // null.
        val storeLegend = state.storeLegend.find { legend -> legend.type == store?.type }
        val storeViewState = StoreViewState(
            title = store?.address.orEmpty(),
            subtitle = store?.subtitle(context = context).orEmpty(),
            label = storeLegend?.name,
            labelColor = storeLegend?.colorBadge,
            secondLabel = store?.pickupLabel(context = context, isRecommended = null),
            secondLabelColor = store?.pickupLabelColor(),
        )
        val isPickupPlaceLoading = state.isPickupPlaceLoading
        val pickupPlaceInfo = state.pickupPlaceInfo
        var fullscreenErrorViewState: FullscreenErrorViewState? = null
        // The store error wins when both requests failed, so the pickup place error is shown only
        // when the store request has no error.
        val requestError = state.storeRequestError ?: state.pickupPlaceInfoRequestError
        if (requestError != null) {
            // isLoading stays true while either request is loading, even though the error came
            // from only one of them.
            fullscreenErrorViewState = FullscreenErrorViewState(
                isLoading = state.isStoreInfoLoading || isPickupPlaceLoading,
                title = errorFormatter.getFullscreenErrorTitle(requestError),
                subtitle = errorFormatter.getFullscreenErrorSubtitle(requestError),
            )
        }

        return FindPickupLocationViewState(
            isStoreInfoLoading = isStoreInfoLoading,
            storeViewState = storeViewState,
            isPickupPlaceInfoLoading = isPickupPlaceLoading,
            pickupPlaceInfo = pickupPlaceInfo,
            fullscreenErrorViewState = fullscreenErrorViewState,
        )
    }
}

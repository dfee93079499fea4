/*
 * Builds CMS places load params for an effect, deriving the delivery-selection flag the same way
 * the reload effect handler does before calling startPageCmsPlacesLoadParams. The state argument
 * is not read.
 */
package com.torletor.platform.startpage.di.startpage

import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.startpage.di.StartPageDependencies
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

internal class CmsPlacesReloadParamsForState(
    private val dependencies: StartPageDependencies,
) : (StartPageEffect, StartPageState) -> CmsPlacesLoadParams {

    override fun invoke(effect: StartPageEffect, state: StartPageState): CmsPlacesLoadParams {
        // Effects without delivery data count as having a selection, so they get the full
        // START_PAGE key whenever the new-widgets toggle is on.
        val hasSelection = when (effect) {
            is StartPageEffect.ReceiveMethodsInfo.Fetched -> {
                val dm = effect.deliveryModeResult
                dm.selectedAddressId != null || dm.selectedStoreId != null
            }

            is StartPageEffect.DeliveryDataApplied -> effect.storeId != null
            else -> true
        }
        return startPageCmsPlacesLoadParams(
            hasDeliverySelection = hasSelection,
            dependencies = dependencies,
        )
    }
}

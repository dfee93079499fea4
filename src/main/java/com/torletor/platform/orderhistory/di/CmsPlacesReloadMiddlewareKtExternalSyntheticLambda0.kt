/*
 * Maps one input in one of two ways, chosen by classId. With 0 it turns an order-history effect
 * into a CMS places reload action or null; with any other value it writes a "source" entry into a
 * HashMap. Because classId is fixed at construction, one instance always runs the same branch.
 */
package com.torletor.platform.orderhistory.di

import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.SessionEffect

import java.util.HashMap

// classId selects which of the merged lambda bodies runs.
class CmsPlacesReloadMiddlewareKtExternalSyntheticLambda0(
    val classId: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Only 0 selects the effect mapping; every other id, negative ones included, takes the map
        // branch.
        when (classId) {
            0 -> {
                // An argument that is not an OrdersHistoryEffect throws ClassCastException here.
                val effect = obj as OrdersHistoryEffect
                return when {
                    // A first-page request for the order list always yields LoadIfNeeded.
                    effect is OrderListEffect.FirstPage.Request -> CmsPlacesReloadAction.LoadIfNeeded
                    // A loyalty status change yields LoadIfNeeded only when hasActualSubscriptions
                    // is exactly false. For example, true gives null, as does any effect not
                    // listed.
                    effect is SessionEffect.LoyaltyProgramStatusChanged &&
                        effect.hasActualSubscriptions == false -> CmsPlacesReloadAction.LoadIfNeeded
                    else -> null
                }
            }
            else -> {
                (obj as HashMap<Any?, Any?>)["source"] = "subscriptions"
                // The map is changed in place, replacing any earlier "source" value, and the
                // return value is just Unit.
                return Unit
            }
        }
    }
}

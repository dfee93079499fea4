/*
 * Runs one of two bodies chosen by the fixed classId. With 0 it builds CMS places load parameters
 * for the order-history screen; with any other id it writes "subscription_purchase" under "source"
 * in a HashMap. For id 0 the state is only type-checked, so each call builds a new object from the
 * same keys.
 */
package com.torletor.platform.orderhistory.di

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenKey
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

import java.util.HashMap

// classId selects which of the merged lambda bodies runs.
class CmsPlacesReloadMiddlewareKtExternalSyntheticLambda1(
    val classId: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (classId) {
            0 -> {
                // A non-state argument throws ClassCastException; otherwise the state is never
                // read.
                obj as OrdersHistoryState
                // The screen key comes from the known ORDER_HISTORY screen.
                val screenKey: CmsPlacesScreenKey = CmsKnownPlacesScreen.ORDER_HISTORY.screenKey
                // The page key is the literal prefix cms_places: followed by the order-history
                // place page's screenKey, so a screenKey S gives cms_places:S.
                val key = CmsPageKey("cms_places:" + CmsPlacePage.OrderHistory.screenKey)
                return CmsPlacesLoadParams(screenKey, key)
            }
            else -> {
                (obj as HashMap<Any?, Any?>)["source"] = "subscription_purchase"
                // Unit is returned after the map has been changed in place, and any earlier
                // "source" entry is overwritten.
                return Unit
            }
        }
    }
}

/*
 * Suspending source that loads the full details of one promo action by its id.
 */
package com.torletor.platform.goods_action.legacy.domain

interface PromoActionRepository {
    suspend fun getPromoAction(actionId: String): PromoActionDetails
}

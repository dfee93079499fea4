/*
 * Keeps one hot list of promotions per bucket and hands out read-only views of it. A server batch
 * replaces the bucket of its request type, and an ALL batch also refills the two client-derived
 * slices filtered by offerType. markActivated patches matching promotions in every bucket, and
 * clear empties all buckets.
 */
package com.torletor.platform.personalpromo

import com.torletor.platform.entity.promo.PersonalPromotion
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Общий [PersonalPromotionsStore] под срезы [PersonalPromoBucket]. Всегда идёт по полному набору
 * бакетов (`PersonalPromoBucket.entries`), так что любое добавление бакета автоматически
 * покрывается.
 */
class PersonalPromotionsStoreImpl : PersonalPromotionsStore {

    /**
     * Filled eagerly with one flow per enum entry, so every getValue lookup below finds its
     * bucket.
     */
    private val buckets = PersonalPromoBucket.entries
        .associateWithTo(ConcurrentHashMap()) {
            MutableStateFlow<List<PersonalPromotion>>(emptyList())
        }

    override fun observe(bucket: PersonalPromoBucket): StateFlow<List<PersonalPromotion>> {
        return buckets.getValue(bucket).asStateFlow()
    }

    override fun applyResponse(type: PersonalPromoRequestType, promotions: List<PersonalPromotion>) {
        // Example: an ALL batch of 3 promotions with one DELIVERY gives ALL 3, ALL_DELIVERY 1 and
        // ALL_PICKUP_OR_SHOP 2.
        val snapshots = if (type == PersonalPromoRequestType.ALL) {
            buildMap {
                put(PersonalPromoBucket.ALL, promotions)
                put(
                    PersonalPromoBucket.ALL_DELIVERY,
                    promotions.filterByBucket(PersonalPromoBucket.ALL_DELIVERY),
                )
                put(
                    PersonalPromoBucket.ALL_PICKUP_OR_SHOP,
                    promotions.filterByBucket(PersonalPromoBucket.ALL_PICKUP_OR_SHOP),
                )
            }
        } else {
            // Other request types replace only their own bucket and leave the ALL slices as they
            // were.
            mapOf(type.toBucket() to promotions)
        }
        snapshots.forEach { (bucket, snapshot) -> buckets.getValue(bucket).value = snapshot }
    }

    override fun markActivated(promoId: String) {
        PersonalPromoBucket.entries.forEach { bucket ->
            val store = buckets.getValue(bucket)
            // update may rerun this lambda when another thread changes the flow, so it only
            // computes a value. Returning the same list when the id is absent emits nothing new.
            store.update { snapshot ->
                if (snapshot.any { it.id == promoId }) {
                    snapshot.map { promo ->
                        if (promo.id == promoId) promo.copy(enabled = true) else promo
                    }
                } else {
                    snapshot
                }
            }
        }
    }

    /**
     * Buckets are emptied one by one, so a reader may briefly see some cleared and others not.
     */
    override fun clear() {
        PersonalPromoBucket.entries.forEach { bucket ->
            buckets.getValue(bucket).value = emptyList()
        }
    }
}

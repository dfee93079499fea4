/*
 * Holds the immutable screen state of the personal promo list, which the reducers replace through
 * copy for each effect. It covers the fetched promo wrappers, the request type and bucket, and
 * filter-chip selection. It also carries an optional programmatic scroll target and a preselected
 * receive-method type.
 */
package com.lansatec.personalpromo.list.mvi

import com.lansatec.personalpromo.PPListSource
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType

data class PersonalPromoListState(
    val promoType: PersonalPromoRequestType,
    val title: String,
    val source: PPListSource,
    val firstFetch: Boolean,
    val wrappers: List<PersonalPromotionWrapper>,
    val filterChipsState: FilterChips,
    val programScrollToIndex: Int?,
    val preselectedType: PersonalPromoReceiveMethodType?,
    val bucket: PersonalPromoBucket,
    val isSuccessFetchDataFromRemote: Boolean = false
) {
    data class FilterChips(val selectedReceiveMethodType: PersonalPromoReceiveMethodType?) {
        override fun toString(): String {
            return "FilterChips(selectedReceiveMethodType=$selectedReceiveMethodType)"
        }
    }

    /**
     * Prints the same fields as the generated data-class toString, but puts
     * isSuccessFetchDataFromRemote right after wrappers instead of last in declaration order.
     */
    override fun toString(): String {
        return "PersonalPromoListState(promoType=$promoType, title=$title, source=$source," +
            " firstFetch=$firstFetch, wrappers=$wrappers," +
            " isSuccessFetchDataFromRemote=$isSuccessFetchDataFromRemote, filterChipsState=$filterChipsState," +
            " programScrollToIndex=$programScrollToIndex, preselectedType=$preselectedType, bucket=$bucket)"
    }
}

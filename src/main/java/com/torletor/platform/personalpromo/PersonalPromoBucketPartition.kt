package com.torletor.platform.personalpromo

import com.torletor.platform.entity.promo.PersonalPromotion

/**
 * Оставляет в списке только элементы, попадающие в срез [bucket]:
 *
 * - [PersonalPromoBucket.ALL] — все полученные элементы;
 * - [PersonalPromoBucket.ALL_DELIVERY] — только [PersonalPromotion.OfferType.DELIVERY];
 * - [PersonalPromoBucket.ALL_PICKUP_OR_SHOP] — всё, кроме [PersonalPromotion.OfferType.DELIVERY];
 * - остальные бакеты (`DELIVERY`/`PICKUP`/`HAPPY`/`BAR`/`ZOO`) — все полученные элементы.
 *
 * Чистая функция — используется стором для хранения отфильтрованной копии под каждым срезом.
 */
fun List<PersonalPromotion>.filterByBucket(bucket: PersonalPromoBucket): List<PersonalPromotion> =
    filter { it.matchesBucket(bucket) }

/**
 * Определяет, относится ли [PersonalPromotion] к переданному [bucket] по правилам [filterByBucket].
 */
internal fun PersonalPromotion.matchesBucket(bucket: PersonalPromoBucket): Boolean =
    when (bucket) {
        // Only DELIVERY offers land here, and ALL_PICKUP_OR_SHOP takes exactly the complement, so
        // the two derived slices split ALL with no overlap and nothing left out.
        PersonalPromoBucket.ALL_DELIVERY -> offerType == PersonalPromotion.OfferType.DELIVERY
        PersonalPromoBucket.ALL_PICKUP_OR_SHOP -> offerType != PersonalPromotion.OfferType.DELIVERY
        // Direct buckets are not filtered on the client; the service response for that type is
        // kept whole.
        PersonalPromoBucket.ALL,
        PersonalPromoBucket.DELIVERY,
        PersonalPromoBucket.PICKUP,
        PersonalPromoBucket.HAPPY,
        PersonalPromoBucket.BAR,
        PersonalPromoBucket.ZOO,
        -> true
    }

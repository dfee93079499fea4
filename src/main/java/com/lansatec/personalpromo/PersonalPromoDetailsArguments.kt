/*
 * Data a details screen is opened with: the promotion itself plus its request type, title, source
 * and bucket.
 */
package com.lansatec.personalpromo

import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType

data class PersonalPromoDetailsArguments(
	val promoType: PersonalPromoRequestType,
	val title: String,
	val source: PPDetailsSource,
	val personalPromotion: PersonalPromotion,
	val bucket: PersonalPromoBucket,
)

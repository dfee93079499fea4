/*
 * Inputs for opening a promo list: request type, screen title, entry source and bucket.
 */
package com.lansatec.personalpromo

import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType

data class PersonalPromoListArguments(
	val promoType: PersonalPromoRequestType,
	val title: String,
	val source: PPListSource,
	val bucket: PersonalPromoBucket,
)

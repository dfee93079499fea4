/*
 * Describes a promo offer decoded with kotlinx.serialization: every property is nullable with a
 * null default, so missing keys stay null, and the nested enums map wire strings to constants
 * through @SerialName.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CouponGameWinOfferTypeDataPromo (
	val imageLogoMobile	:	CouponGameWinOfferTypeDataPromoImageLogoMobile? = null,
	val imageBackground	:	CouponGameWinOfferTypeDataPromoImageBackground? = null,
	val mainImage	:	String? = null,
	val discountValue	:	String? = null,
	val offerType	:	OfferType? = null,
	val urlButton	:	String? = null,
	val openUrlViaBrowser	:	Boolean? = null,
	val promoCode	:	String? = null,
	val club	:	Club? = null,
	val displayType	:	DisplayType? = null,
	val id	:	String? = null,
	val title	:	String? = null,
	val subtitle	:	String? = null,
	val rulesFull	:	String? = null,
	val validityStartDate	:	String? = null,
	val validityEndDate	:	String? = null
) {
	@Serializable
	enum class Club (val value: String) {
		@SerialName(value = "None") NONE("None"),
		@SerialName(value = "HappyLenta") HAPPY_LENTA("HappyLenta");
	}

	@Serializable
	enum class DisplayType (val value: String) {
		@SerialName(value = "promoCode") PROMO_CODE("promoCode"),
		@SerialName(value = "qrCode") QR_CODE("qrCode"),
		@SerialName(value = "barcode128") BARCODE128("barcode128");
	}

	/**
	 * The value field repeats each serial name, so code can get the raw wire string from a
	 * constant.
	 */
	@Serializable
	enum class OfferType (val value: String) {
		@SerialName(value = "gameCoupon") GAME_COUPON("gameCoupon"),
		@SerialName(value = "gameWinPersonal") GAME_WIN_PERSONAL("gameWinPersonal");
	}
}

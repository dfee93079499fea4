/*
 * Defines where a promo block is shown and the string each placement reports to analytics.
 */
package com.lansatec.personalpromo

enum class PersonalPromoBlockSource {
    AUTH,
    CARD1,
    MF,
    ZOO,
    QRPOPUP
}

/**
 * The when is exhaustive, so adding a constant won't compile until it is given a name here.
 */
fun PersonalPromoBlockSource.toAnalyticsNaming(): String {
	return when (this) {
		PersonalPromoBlockSource.AUTH -> "main_page"
		PersonalPromoBlockSource.CARD1 -> "card1"
		PersonalPromoBlockSource.MF -> "lenta_bar"
		PersonalPromoBlockSource.ZOO -> "zoo"
		PersonalPromoBlockSource.QRPOPUP -> "qr_fullscreen"
	}
}

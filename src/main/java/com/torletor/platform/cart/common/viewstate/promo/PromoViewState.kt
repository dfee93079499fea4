package com.torletor.platform.cart.common.viewstate.promo

data class PromoViewState(
    val promoIconStart: PromoIconStart,
    val promoCenter: PromoCenter,
    val promoEnd: PromoEnd,
) {

    sealed interface PromoIconStart {
        data class Default(val icon: Int) : PromoIconStart
    }

    sealed interface PromoCenter {
        val promoCode: String?
        val promoSubtitle: String?
        val additionalInfo: String?
        val additionalInfoShort: String?

        data class Default(
            override val promoCode: String?,
            override val promoSubtitle: String?,
            val promoDescription: String?,
            val savedTitle: String?,
            override val additionalInfo: String? = null,
            override val additionalInfoShort: String? = null,
        ) : PromoCenter
    }

    sealed interface PromoEnd {
        data object None : PromoEnd
        data object Action : PromoEnd
        data object Apply : PromoEnd
        data object Progress : PromoEnd
        data object Locked : PromoEnd
        data object Error : PromoEnd
        data object Success : PromoEnd
        data object Icon : PromoEnd
        data class AvailablePromos(val count: String) : PromoEnd
    }
}

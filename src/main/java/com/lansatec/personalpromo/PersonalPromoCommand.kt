/*
 * Navigation commands for the personal promo feature, each carrying what is needed to open a
 * screen; PersonalPromoNavigator turns each one into a fragment transition or a delegated call.
 */
package com.lansatec.personalpromo

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.navigation.Command
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments

interface PersonalPromoCommand : Command {

	data class OpenPersonalPromoList(
		val arguments: PersonalPromoListArguments,
	) : PersonalPromoCommand

	data class OpenPersonalPromoDetails(
		val arguments: PersonalPromoDetailsArguments,
	) : PersonalPromoCommand

	data class OpenWebView(
		val url: String,
	) : PersonalPromoCommand {
		/**
		 * Overrides the generated toString to print an empty title slot before the url.
		 */
		override fun toString(): String = "OpenWebView(title=, url=$url)"
	}

	data class OpenSkuDetails(
		val goods: Goods,
		val localGoods: Map<String, LocalGoods>,
		val productPageSource: ProductPageSource,
	) : PersonalPromoCommand

	data class OpenFullScreenBarcode(
		val args: FullscreenBarcodeArguments,
	) : PersonalPromoCommand

	object NavigateBack : PersonalPromoCommand

	object OpenAuth : PersonalPromoCommand

	/**
	 * Carries no arguments; the navigator fills in the list type, title and source itself.
	 */
	data object OpenPersonalPromoListFromCardOne : PersonalPromoCommand

}

/*
 * Navigation commands the card feature emits as platform Commands: opening the card itself, a
 * deeplink, the fullscreen barcode or the stamps screens, going back, and showing or hiding the
 * action bar. Commands that carry arguments are data classes, so two commands with equal arguments
 * compare equal. Commands with no arguments are data objects, so each is a single shared instance.
 */
package com.lansatec.cardnumberone.api

import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments
import com.lansatec.cardnumberone.api.stamps.all.StampsAllGoodsArguments
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.navigation.Command

@Suppress("CanSealedSubClassBeObject")
interface CardOneCommand : Command {
    data class OpenCardOne(val args: CardOneArguments) : CardOneCommand
    data object NavigateBack : CardOneCommand

    /**
     * Every field has a default, so OpenDeeplink() with no arguments gives a null url, a BANNER
     * visit source, the CARD1 place and no widget data.
     */
    data class OpenDeeplink(
        val url: String? = null,
        val pageVisitSource: PageVisitSource = PageVisitSource.BANNER,
        val marketingInstrumentPlace: MarketingInstrumentPlace = MarketingInstrumentPlace.CARD1,
        val widgetAnalyticsData: String? = null
    ) : CardOneCommand

    data class OpenFullScreenBarcode(val args: FullscreenBarcodeArguments) : CardOneCommand

    data object ShowActionBar : CardOneCommand
    data object HideActionBar : CardOneCommand

    data class OpenStampsAllGoods(val args: StampsAllGoodsArguments) : CardOneCommand

    data class OpenProductForStamps(val args: ProductForStampsArguments) : CardOneCommand
}

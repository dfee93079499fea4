/*
 * Public entry point of the card number one feature. It exposes four factories: the main card
 * subcomponent factory, plus factories for the stamps goods list, the stamps product details and
 * the fullscreen barcode view.
 */
package com.lansatec.cardnumberone

import com.lansatec.cardnumberone.di.`DaggerCardNumberOneComponent$CardNumberOneSubComponentFactory`
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeViewComponent
import com.lansatec.cardnumberone.stamps.allgoods.StampsAllGoodsComponent
import com.lansatec.cardnumberone.stamps.details.ProductForStampsComponent
import com.lansatec.feature.api.Component

interface CardNumberOneApi : Component {
    val cardNumberOneFactory: `DaggerCardNumberOneComponent$CardNumberOneSubComponentFactory`
    val stampsAllGoodsFactory: StampsAllGoodsComponent.Factory
    val productForStampsFactory: ProductForStampsComponent.Factory
    val fullscreenBarcodeFactory: FullscreenBarcodeViewComponent.Factory
}

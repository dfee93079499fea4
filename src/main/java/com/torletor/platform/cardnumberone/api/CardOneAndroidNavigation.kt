/*
 * Declares the navigation actions an implementer must provide: hiding and showing the action bar,
 * going back, and opening the card home, a deeplink with optional analytics, a fullscreen barcode,
 * or a product screen.
 */
package com.torletor.platform.cardnumberone.api

import androidx.fragment.app.Fragment

import com.lansatec.cardnumberone.card.CardHomeFragment
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeFragment
import com.lorsatro.domains.mi.WidgetAnalyticsData

interface CardOneAndroidNavigation {
    fun hideActionBar()
    fun showActionBar()
    fun navigateBack()
    fun navigateToCardOne(cardHome: CardHomeFragment)
    fun navigateToDeeplink(analyticsData: WidgetAnalyticsData?)
    fun navigateToFullScreenBarcode(fullscreenBarcodeFragment: FullscreenBarcodeFragment)
    fun navigateToProductForChips(fragment: Fragment, productId: String)
}

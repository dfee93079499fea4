/*
 * Adapts the card-one navigation contract to the app Navigator. The card home becomes the CARD_ONE
 * tab root, the barcode opens full screen, and product fragments are pushed under the caller's
 * key. The action bar calls toggle the tab bar.
 */
package ru.talrolor.ui.cardnumberone.integration

import androidx.fragment.app.Fragment

import com.lansatec.cardnumberone.card.CardHomeFragment
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeFragment
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cardnumberone.api.CardOneAndroidNavigation

import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer

class CardOneAndroidNavigationImpl(
    private val navigator: Navigator,
    resumer: DeferredUpdateApplicationResumer
) : CardOneAndroidNavigation {

    override fun navigateToCardOne(fragment: CardHomeFragment) {
        navigator.navigateToTabRoot(
            TabId.CARD_ONE,
            fragment,
            "CardHomeFragment",
            false
        )
    }

    override fun navigateToProductForChips(fragment: Fragment, key: String) {
        // The caller supplies the key here, while the other routes use fixed fragment names.
        navigator.navigateTo(fragment, key)
    }

    override fun navigateToFullScreenBarcode(fragment: FullscreenBarcodeFragment) {
        navigator.navigateToFullScreen(fragment, "FullscreenBarcodeFragment")
    }

    override fun navigateBack() {
        navigator.back()
    }

    override fun navigateToDeeplink(data: WidgetAnalyticsData?) {
        throw NullPointerException()
    }

    /**
     * Hiding and showing the action bar maps onto the navigator's tab bar.
     */
    override fun hideActionBar() {
        navigator.hideTabBar()
    }

    override fun showActionBar() {
        navigator.showTabBar()
    }
}

/*
 * Implements personal-promo navigation in two ways. The list and details fragments, and going
 * back, go through the Navigator, which uses fixed tags. The full-screen barcode and product
 * details screens are opened by sending commands to the Router. The Router is obtained from
 * routerProvider on every call, so it is not needed when this object is constructed.
 */
package ru.talrolor.ui.personalpromo.integration

import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.personalpromo.details.PersonalPromoDetailsFragment
import com.lansatec.personalpromo.list.PersonalPromoListFragment
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.navigation.Router
import com.torletor.platform.personalpromo.api.PersonalPromoAndroidNavigation
import ru.talrolor.navigation.Navigator

class PersonalPromoAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: () -> Router,
) : PersonalPromoAndroidNavigation {
    override fun openPersonalPromoList(fragment: PersonalPromoListFragment) {
        // Each screen type gets its own constant tag, so the list and the details screens are
        // tagged differently from each other.
        navigator.navigateTo(
            fragment = fragment,
            tag = "PersonalPromoListFragment",
        )
    }

    override fun openPersonalPromoDetails(fragment: PersonalPromoDetailsFragment) {
        navigator.navigateTo(
            fragment = fragment,
            tag = "PersonalPromoDetailsFragment",
        )
    }

    override fun navigateBack() {
        navigator.back()
    }

    override fun navigateToFullScreenBarcode(
        arguments: FullscreenBarcodeArguments,
    ) {
        // The Router is resolved at this moment, so opening the barcode screen is the first point
        // that needs a Router.
        routerProvider().navigate(CardOneCommand.OpenFullScreenBarcode(arguments))
    }

    override fun navigateToSkuDetails(
        goods: Goods,
        localGoods: Map<String, LocalGoods>,
        source: ProductPageSource,
    ) {
        // Opens the product page with no list position; the caller's localGoods map is passed on
        // as allPreviousLocalGoods.
        routerProvider().navigate(
            GoodsNavigationCommand.OpenGoodsDetails(
                GoodsDetailsArguments.create(
                    goods = goods,
                    productPageSource = source,
                    sourcePosition = null,
                    allPreviousLocalGoods = localGoods,
                ),
            ),
        )
    }
}

package com.torletor.platform.personalpromo.api

import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.personalpromo.details.PersonalPromoDetailsFragment
import com.lansatec.personalpromo.list.PersonalPromoListFragment
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.Goods

/**
 * Android-only port nawigacji Personal Promo.
 */
public interface PersonalPromoAndroidNavigation {
    /** Otwiera listę personalnych promocji. */
    public fun openPersonalPromoList(fragment: PersonalPromoListFragment)

    /** Otwiera ekran szczegółów wybranej promocji. */
    public fun openPersonalPromoDetails(fragment: PersonalPromoDetailsFragment)

    /**
     * Przechodzi do strony SKU towaru.
     *
     * @param goods towar
     * @param localGoods lokalne towary z koszyka według klucza
     * @param productPageSource źródło przejścia dla analityki
     */
    public fun navigateToSkuDetails(
        goods: Goods,
        localGoods: Map<String, LocalGoods>,
        productPageSource: ProductPageSource
    )

    /**
     * Otwiera pełnoekranowy kod kreskowy.
     *
     * @param args argumenty ekranu
     */
    public fun navigateToFullScreenBarcode(args: FullscreenBarcodeArguments)

    /** Wraca do poprzedniego ekranu. */
    public fun navigateBack()
}

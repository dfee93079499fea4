/*
 * Finishes the age check once it is approved. It first updates the cached user's adult state, then
 * replays the operation that was waiting on the check, and finally closes the adult sheet with
 * SharedOverlayCommand.DismissAdult. For navigation operations the new screen is opened before the
 * sheet is closed. Adding goods puts the item in the cart, closes the sheet, and then lets the
 * goods-to-order checker decide whether to open that screen. A null, Nothing or None operation
 * only closes the sheet.
 */
package com.torletor.platform.sharedoverlays.adult

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import com.torletor.platform.user.CachedUserRepository

class AdultApprovalHandler(
    private val cachedUserRepository: CachedUserRepository,
    private val cartRepository: CartRepository,
    private val router: Router,
    private val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker
) {
    suspend fun approve(operationBeforeAdultCheck: OperationBeforeAdultCheck?) {
        // Runs before any deferred operation, whatever its type, including null.
        cachedUserRepository.updateAdult()

        // Null is handled as its own branch, so the when covers every case without an else branch.
        when (operationBeforeAdultCheck) {
            is OperationBeforeAdultCheck.AddGoods -> {
                // Adds exactly one item with zero stamps per item, empty add-to-cart analytics and
                // freshly generated health info.
                cartRepository.add(
                    goodsId = operationBeforeAdultCheck.goodsId,
                    initialStampsPerItem = 0,
                    newQuantity = 1,
                    cartItemAnalyticsData = CartItemAnalyticsData.AddCartItem.EMPTY,
                    healthInfo = generateHealthInfo()
                )

                // The sheet is closed before the checker runs, so any goods-to-order screen it
                // opens appears after the sheet is dismissed.
                close()

                // The lambda opens the goods-to-order screen and returns true. Whether and when it
                // runs depends on the checker.
                shouldShowGoodsToOrderChecker.check {
                    router.navigate(CartCommand.OpenGoodsToOrder)
                    true
                }
            }

            is OperationBeforeAdultCheck.OpenGoods -> {
                // The product page source is always MAIN_PAGE, no matter where the age check was
                // triggered.
                router.navigate(
                    GoodsNavigationCommand.OpenGoodsDetails(
                        GoodsDetailsArguments(
                            goodsId = operationBeforeAdultCheck.goodsId,
                            productPageSource = ProductPageSource.MAIN_PAGE,
                        ),
                    )
                )

                close()
            }

            is OperationBeforeAdultCheck.OpenListing -> {
                val category = operationBeforeAdultCheck.category

                // The category name becomes the app bar title and the category id becomes the
                // listing's parent, with fixed catalog listing and source values.
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsListing(
                        appBarText = category.name,
                        parentId = category.id,
                        listingName = GoodsListingName.CATALOG,
                        source = SearchSource.CATALOG_1,
                    )
                )

                close()
            }

            is OperationBeforeAdultCheck.OpenSubcategory -> {
                val category = operationBeforeAdultCheck.category

                // The category's id and name are used both for navigation and for the analytics
                // object.
                router.navigate(
                    CatalogNavigationCommand.OpenGoodsSubCategories(
                        appBarText = category.name,
                        parentId = category.id,
                        categoryAnalytics = CategoryAnalytics(
                            id = category.id,
                            name = category.name,
                        ),
                    )
                )

                close()
            }

            // Nothing, None and null all have the same result: the sheet is closed and nothing
            // else happens.
            OperationBeforeAdultCheck.Nothing -> {
                close()
            }

            OperationBeforeAdultCheck.None -> {
                close()
            }

            null -> {
                close()
            }
        }
    }

    /**
     * Only sends DismissAdult, which SharedOverlayNavigator handles by dismissing the dialog
     * tagged "AdultSheetFragment".
     */
    fun close() {
        router.navigate(SharedOverlayCommand.DismissAdult)
    }
}

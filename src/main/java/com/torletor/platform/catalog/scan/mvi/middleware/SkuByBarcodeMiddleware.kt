/*
 * Looks up a product by a scanned barcode and either opens its details screen or reports the
 * failure. The class is a function over the effect and state flows, and only the effect flow is
 * read. Each SkuBarcode effect starts its own lookup flow, and every outcome logs a
 * scanSearchResult event with the store title and id of the cart in CartCache. Failures also show
 * a global snackbar and emit ErrorHandle effects. A success navigates to the product and emits
 * ProductDetailsOpened.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.InternetError
import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.CatalogGlobalSnackbar
import com.torletor.platform.catalog.scan.ScanErrorTextFormatter
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.MissingFieldException

/**
 * It is a function value, so callers invoke it with the effect and state flows and collect the
 * effects it returns.
 */
class SkuByBarcodeMiddleware(
    private val goodsListingRepository: GoodsListingRepository,
    private val router: Router,
    private val catalogAnalytics: CatalogAnalytics,
    private val cartCache: CartCache,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ScanErrorTextFormatter,
) : (Flow<ScanEffect>, Flow<ScanState>) -> Flow<ScanEffect> {

    override fun invoke(
        effects: Flow<ScanEffect>,
        state: Flow<ScanState>,
    ): Flow<ScanEffect> {
        // flatMapLatest cancels the lookup still running for an earlier barcode when a new one
        // arrives, so after two quick scans only the second scan's outcome is emitted.
        return effects.filterIsInstance<ScanEffect.SkuBarcode>().flatMapLatest { wish ->
            flow {
                // This local helper uses the current barcode. It logs an unsuccessful search with
                // the error's code and message, then shows a snackbar whose text comes from the
                // formatter. It emits nothing, so each caller emits its own effects afterwards.
                suspend fun reportError(error: ApiErrorNew) {
                    catalogAnalytics.scanSearchResult(
                        wasFound = false,
                        storeTitle = cartCache.getCart()?.deliveryStoreTitle,
                        barcode = wish.barcode,
                        errorCode = error.code,
                        errorDescription = error.message,
                        cartId = cartCache.getCart()?.id,
                    )
                    globalSnackbarNotificator.showSnackbar(
                        CatalogGlobalSnackbar.CatalogError(
                            errorTextFormatter.getSnackbarErrorText(error)
                        )
                    )
                }

                try {
                    // toLong throws NumberFormatException for any non-digit text or a value beyond
                    // Long range, so "12A" ends up in the NumberFormatException handler. Leading
                    // zeros are lost, so "0042" is sent as 42.
                    val sku = wish.barcode.toLong()
                    when (val result = goodsListingRepository.catalogItemsSkuByBarcode(sku)) {
                        is NetworkResult.Error -> {
                            // ApiErrorNew is passed on as it is, and the other error kinds are
                            // first wrapped into an ApiErrorNew for reporting.
                            when (val err = result.error) {
                                is ApiErrorNew -> {
                                    reportError(err)
                                    // In each network-error branch, ErrorShown is emitted before
                                    // the Error effect that carries the details.
                                    emit(ScanEffect.ErrorHandle.ErrorShown)
                                    emit(ScanEffect.ErrorHandle.Error(err))
                                }

                                // A serialization failure is treated as not found, with code
                                // "404", the NOT_FOUND type and a fixed message.
                                InternetError.SERIALIZATION -> {
                                    val apiError = ApiErrorNew(
                                        code = "404",
                                        message = "Товар с таким штрихкодом не найден",
                                        errorType = ApiErrorNew.ErrorType.NOT_FOUND
                                    )
                                    reportError(apiError)
                                    emit(ScanEffect.ErrorHandle.ErrorShown)
                                    emit(ScanEffect.ErrorHandle.Error(apiError))
                                }

                                else -> {
                                    // For any other error the code is empty and the message is the
                                    // error's toString text.
                                    val apiError = ApiErrorNew(
                                        code = "",
                                        message = err.toString(),
                                    )
                                    reportError(apiError)
                                    emit(ScanEffect.ErrorHandle.ErrorShown)
                                    emit(ScanEffect.ErrorHandle.Error(err))
                                }
                            }
                        }

                        is NetworkResult.Success -> {
                            // Only the first article number in the result is used. An empty list
                            // is handled as not found.
                            val articleNumber = result.data.firstOrNull()
                            if (articleNumber != null) {
                                catalogAnalytics.scanSearchResult(
                                    wasFound = true,
                                    storeTitle = cartCache.getCart()?.deliveryStoreTitle,
                                    productPageSource = articleNumber.toString(),
                                    barcode = wish.barcode,
                                    cartId = cartCache.getCart()?.id,
                                )
                                // Navigation is requested before ProductDetailsOpened is emitted.
                                router.navigate(
                                    CatalogNavigationCommand.OpenGoodsDetails(
                                        GoodsDetailsArguments(
                                            goodsId = articleNumber.toString(),
                                            productPageSource = ProductPageSource.SCANNER
                                        )
                                    )
                                )
                                emit(ScanEffect.Navigation.ProductDetailsOpened)
                            } else {
                                catalogAnalytics.scanSearchResult(
                                    wasFound = false,
                                    storeTitle = cartCache.getCart()?.deliveryStoreTitle,
                                    barcode = wish.barcode,
                                    cartId = cartCache.getCart()?.id,
                                )
                                // This path shows the dedicated ScanNotFound snackbar instead of
                                // formatted error text, and its analytics event carries no error
                                // code or description.
                                globalSnackbarNotificator.showSnackbar(CatalogGlobalSnackbar.ScanNotFound)
                                emit(ScanEffect.ErrorHandle.ErrorShown)
                                emit(ScanEffect.ErrorHandle.GoodNotFound)
                            }
                        }
                    }
                } catch (e: NumberFormatException) {
                    // A barcode that cannot be parsed is reported with an empty code and a fixed
                    // message, and only the Error effect is emitted.
                    val apiError = ApiErrorNew(
                        code = "",
                        message = "Неправильный ШК",
                    )
                    reportError(apiError)
                    emit(ScanEffect.ErrorHandle.Error(apiError))
                } catch (e: MissingFieldException) {
                    // A MissingFieldException thrown outside the NetworkResult wrapping gets the
                    // same code "404" and message as the serialization branch, but no errorType.
                    val apiError = ApiErrorNew(
                        code = "404",
                        message = "Товар с таким штрихкодом не найден",
                    )
                    reportError(apiError)
                    emit(ScanEffect.ErrorHandle.Error(apiError))
                } catch (e: CancellationException) {
                    // Rethrowing lets flatMapLatest cancellation finish. Without it, the Throwable
                    // handler below would catch the cancellation and report it as a failed scan.
                    throw e
                } catch (e: Throwable) {
                    // Any other failure is reported with an empty code and the exception message
                    // as its message, which may be null.
                    val apiError = ApiErrorNew(
                        code = "",
                        message = e.message,
                    )
                    reportError(apiError)
                    emit(ScanEffect.ErrorHandle.Error(apiError))
                }
            }
        }
    }
}

/*
 * Lists the catalog's snackbar messages as a closed set of GlobalSnackbar cases, so a when over
 * them can be exhaustive. Most cases carry a ready String or nothing at all.
 */
package com.torletor.platform.catalog

import com.torletor.platform.notify.GlobalSnackbar

sealed interface CatalogGlobalSnackbar : GlobalSnackbar {

    data object ScanNotFound : CatalogGlobalSnackbar

    data class CatalogError(val text: String) : CatalogGlobalSnackbar

    data class GoodsSearchStateLeaveOrderAtDoorInfo(val text: String) : CatalogGlobalSnackbar

    data object GoodsSearchStateMissionChangedPickup : CatalogGlobalSnackbar

    data object GoodsSearchStateMissionChangedDelivery : CatalogGlobalSnackbar

    data object GoodsSearchStateStampsNotEnough : CatalogGlobalSnackbar

    data object GoodsListingStateStampsNotEnough : CatalogGlobalSnackbar

    data class GoodsListingStateLeaveOrderAtDoorInfo(val text: String) : CatalogGlobalSnackbar

    data class CartChange(val text: String) : CatalogGlobalSnackbar

    /**
     * Unlike the others, this is a plain class: equality is by instance, and its text comes from
     * resource ids along with an action callback.
     */
    class WithAction(
        val textResId: Int,
        val withSuccessIcon: Boolean,
        val actionResId: Int,
        val action: () -> Unit,
    ) : CatalogGlobalSnackbar

}

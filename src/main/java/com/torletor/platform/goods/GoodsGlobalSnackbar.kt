/*
 * Defines every goods-related snackbar message as a closed set of GlobalSnackbar subtypes, so code
 * that shows them can match exhaustively with when. Fixed messages are data objects. Variants that
 * need runtime data are data classes carrying text, string resource ids, addresses, optional
 * format names or a click callback.
 */
package com.torletor.platform.goods

import com.torletor.platform.notify.GlobalSnackbar

sealed interface GoodsGlobalSnackbar : GlobalSnackbar {
    data object ReportSended : GoodsGlobalSnackbar
    data object PageLoadingFailed : GoodsGlobalSnackbar
    data object WrongCertificateUrl : GoodsGlobalSnackbar
    /**
     * Carries ready-made message text instead of a resource id.
     */
    data class SnackbarError(
        val text: String
    ) : GoodsGlobalSnackbar
    data class GoodsActionDetailsFormatChoiceDeliveryMode(
        val innerFormatResId: Int,
        val address: String
    ) : GoodsGlobalSnackbar
    /**
     * formatName is nullable, so the shown text must cope with a missing format name.
     */
    data class GoodsActionDetailsFormatChoiceAddress(
        val formatResId: Int,
        val address: String,
        val formatName: String?
    ) : GoodsGlobalSnackbar
    data class GoodsActionDetailsFormatCartEmpty(
        val formatResId: Int,
        val formatName: String?
    ) : GoodsGlobalSnackbar
    data class GoodsActionDetailsFormatCartMaybeChanged(
        val formatResId: Int,
        val formatName: String?
    ) : GoodsGlobalSnackbar
    data object GoodsActionDetailsStampsNotEnough : GoodsGlobalSnackbar
    data object GoodsActionDetailsFiltersOneClickRequestFail : GoodsGlobalSnackbar
    data object GoodsActionDetailsCarouselGoodsLoadError : GoodsGlobalSnackbar
    data object GoodsDetailsCommentAdded : GoodsGlobalSnackbar
    data object GoodsDetailsReportSent : GoodsGlobalSnackbar
    data object GoodsDetailsMissionChangedDelivery : GoodsGlobalSnackbar
    data object GoodsDetailsMissionChangedPickup : GoodsGlobalSnackbar
    data object GoodsDetailsStampsNotEnough : GoodsGlobalSnackbar
    data object GoodsDetailsMulticartLoadSuccess : GoodsGlobalSnackbar
    data object GoodsDetailsMulticartLoadError : GoodsGlobalSnackbar
    /**
     * onClick takes part in the generated equals, hashCode and toString, so two instances match
     * only when their callbacks compare equal.
     */
    data class GoodsDetailsStampsDeleteBeforeAdd(
        val onClick: () -> Unit
    ) : GoodsGlobalSnackbar
    data class ReviewSubmitFailed(
        val text: String
    ) : GoodsGlobalSnackbar

    data object StampsNotEnough : GoodsGlobalSnackbar
}

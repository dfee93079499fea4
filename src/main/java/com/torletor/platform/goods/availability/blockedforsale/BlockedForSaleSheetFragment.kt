/*
 * Shows a bottom sheet for goods that are blocked for sale and can link to a listing of related
 * goods. It reads three optional strings and one flag from the arguments bundle, each lazily on
 * first use, so the arguments must already be set by then. It draws BlockedForSaleContent inside a
 * ComposeView. The secondary button dismisses the sheet and then asks the host activity, used as a
 * Router, to open the related listing.
 */
package com.torletor.platform.goods.availability.blockedforsale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.FromCarouselType
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.navigation.Router
import kotlin.LazyThreadSafetyMode

class BlockedForSaleSheetFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.LpGoodsCustomBottomSheetDialogTheme
    }

    private val goodsIds by lazy(mode = LazyThreadSafetyMode.NONE) {
        // The split uses comma plus space exactly, so "12, 34" gives ["12", "34"] but "12,34"
        // stays one element. A missing key gives an empty list.
        requireArguments().getString("blockedForSaleGoodsIds")?.split(", ").orEmpty()
    }

    private val categoryId by lazy(mode = LazyThreadSafetyMode.NONE) {
        requireArguments().getString("blockedForSaleCategoryId")
    }

    private val goodsId by lazy(mode = LazyThreadSafetyMode.NONE) {
        requireArguments().getString("blockedForSaleGoodsId")
    }

    private val similarButtonAvailable by lazy(mode = LazyThreadSafetyMode.NONE) {
        // The default is true, so the secondary button shows unless the caller passes false.
        requireArguments().getBoolean("blockedForSaleSimilarButton", true)
    }

    private val router: Router by lazy(mode = LazyThreadSafetyMode.NONE) {
        // The cast throws ClassCastException if the host activity does not implement Router. Being
        // lazy, it runs only on the first navigation.
        requireActivity() as Router
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            BlockedForSaleContent(
                hasSecondaryButton = similarButtonAvailable,
                onClose = ::dismiss,
                onSecondaryButtonClick = { text ->
                    dismiss()
                    router.navigate(
                        GoodsNavigationCommand.ViewAllRelatedGoods(
                            goodsCategoryId = categoryId,
                            appBarText = text,
                            listingName = GoodsListingName.SIMILAR_PRODUCTS_ALL,
                            categoryAnalytics = null,
                            subcategoryAnalytics = null,
                            relatedGoodsIds = goodsIds,
                            mode = GoodsListingMode.Related(
                                goodsIdForRelated = goodsId,
                                fromCarouselType = if (goodsIds.isNotEmpty()) {
                                    FromCarouselType.GOODS_DETAIL_RELATED
                                } else {
                                    null
                                },
                            ),
                        )
                    )
                },
            )
        }
    }
}

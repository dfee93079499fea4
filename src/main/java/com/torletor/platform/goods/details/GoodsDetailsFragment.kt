/*
 * Shows a goods details screen in Compose, backed by a view model built from the feature's
 * component factory and this fragment's parcelled arguments. When viewModel is first read, it
 * pulls viewModelFactory and fragmentArguments; the arguments come from the Bundle under ARGUMENTS
 * and are converted to domain GoodsDetailsArguments. onCreateView hosts GoodsDetailsScreenContent
 * in a ComposeView, and onResume notifies the subscription runtime each time the screen is
 * resumed. The lazy values use requireContext and requireArguments, so they must not be read
 * before the fragment is attached.
 */
package com.torletor.platform.goods.details

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.android.dto.toDomain
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.goods.details.content.GoodsDetailsScreenContent
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Goods details fragment.
 */
class GoodsDetailsFragment : Fragment() {
    /**
     * Looks up the GoodsApi component on the Application and casts it to InternalGoodsApi, so a
     * component of another type throws ClassCastException; NONE skips locking, so it should only
     * be read on the main thread, as fragment callbacks are.
     */
    private val viewModelFactory: GoodsDetailsComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (
            (requireContext().applicationContext as Application)
                .getComponent(GoodsApi::class.java) as InternalGoodsApi
        ).goodsDetailsComponentFactory
    }

    /**
     * The factory only builds a view model when none is stored for this fragment yet, so after
     * recreation the stored view model and its interactor are reused.
     */
    private val viewModel: GoodsDetailsViewModel by viewModels {
        GoodsDetailsFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments
        )
    }

    private val fragmentArguments: GoodsDetailsArguments by lazy(LazyThreadSafetyMode.NONE) {

        // A missing parcelable makes getParcelable return null and ends in IllegalStateException
        // "Arguments must be set".
        requireArguments().getParcelable<GoodsDetailsArgumentsParcelable>(ARGUMENTS)?.run {
            val allPreviousLocalGoodsDomain = allPreviousLocalGoods.mapValues { goods ->
                goods.value.toDomain()
            }
            // Copies each parcelable field one-to-one, replacing only allPreviousLocalGoods with
            // the converted map.
            GoodsDetailsArguments(
                bannerPlace = bannerPlace,
                pageVisitSource = pageVisitSource,
                actionPlace = actionPlace,
                marketingInstrumentPlace = marketingInstrumentPlace,
                productPageSource = productPageSource,
                reviewEnabled = reviewEnabled,
                isPinned = isPinned,
                itemRating = itemRating,
                reviewsAmount = reviewsAmount,
                sourcePosition = sourcePosition,
                bannerNumber = bannerNumber,
                selectedQuantityDiscountIndex = selectedQuantityDiscountIndex,
                carouselId = carouselId,
                waterfallGoodsId = waterfallGoodsId,
                goodsCollectionId = goodsCollectionId,
                comboId = comboId,
                goodsId = goodsId,
                category = category,
                categoryId = categoryId,
                subcategory = subcategory,
                subcategoryId = subcategoryId,
                itemName = itemName,
                carouselName = carouselName,
                bannerId = bannerId,
                bannerName = bannerName,
                actionId = actionId,
                actionName = actionName,
                recipeId = recipeId,
                recipeName = recipeName,
                setId = setId,
                discount = discount,
                discountHyper = discountHyper,
                recommendationListId = recommendationListId,
                mainSku = mainSku,
                listingName = listingName,
                recommendationId = recommendationId,
                searchRequest = searchRequest,
                waterfallGoodsName = waterfallGoodsName,
                comboName = comboName,
                widgetId = widgetId,
                widgetName = widgetName,
                itemPrice = itemPrice,
                allPreviousLocalGoods = allPreviousLocalGoodsDomain,
                hasStamps = hasStamps,
                quantityDiscount = quantityDiscount,
                needAddToHistory = needAddToHistory
            )
        } ?: error("Arguments must be set")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view tree lifecycle, while the view
            // model outlives the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GoodsDetailsScreenContent(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not just the first display.
        viewModel.dependencies.subscriptionStatusRuntime.onScreenResumed()
    }

    companion object {
        /**
         * Bundle key that the argument parcelable must be stored under for fragmentArguments to
         * find it.
         */
        const val ARGUMENTS = "ARGUMENTS"
    }
}

/*
 * Hosts the action detail screen as a Compose view inside a fragment. Screen arguments come from
 * the fragment's Bundle and a component factory from the application's GoodsActionApi, and both go
 * to the factory that creates the ViewModel. Actions from the buy-with-stamps panel become
 * ActionDetailEffect values passed to the ViewModel.
 */
package com.torletor.platform.goods_action.legacy

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.goods_action.GoodsActionApi
import com.torletor.platform.goods_action.legacy.content.ActionDetailScreenCallbacks
import com.torletor.platform.goods_action.legacy.content.ActionDetailScreenContent
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.listing.android.BuyWithStampsCallbacks

@Deprecated("")
class ActionDetailFragment : Fragment() {

    /**
     * The lazy is not synchronized and calls requireContext, so it must first be read on one
     * thread after the fragment is attached.
     */
    private val viewModelFactory: ActionDetailComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(GoodsActionApi::class.java).actionDetailLegacyFactory
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws when no Bundle was set, and a missing or null "ARGUMENTS" entry
        // ends in error, so the fragment cannot start without it.
        requireArguments().getParcelable<ActionDetailArgumentsParcelable>("ARGUMENTS")?.let { parcelable ->
            ActionDetailArguments(
                bannerPlace = parcelable.bannerPlace,
                pageVisitSource = parcelable.pageVisitSource,
                bannerNumber = parcelable.bannerNumber,
                title = parcelable.title,
                actionId = parcelable.actionId,
                bannerId = parcelable.bannerId,
                bannerName = parcelable.bannerName,
            )
        } ?: error("Arguments must be set")
    }

    private val viewModel: ActionDetailViewModel by viewModels {
        // This lambda runs only when no ActionDetailViewModel is stored yet, so both lazies are
        // first read here and a retained ViewModel keeps the arguments it was built with.
        ActionDetailViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Visibility changes, tab clicks carrying the stamps count, and add-to-cart clicks
                // each become one effect; add-to-cart keeps only the code and operation and drops
                // its other two arguments.
                ActionDetailScreenContent(
                    model = viewModel,
                    callbacks = ActionDetailScreenCallbacks(
                        buyWithStamps = BuyWithStampsCallbacks(
                            onVisibilityStateChanged = { isVisible ->
                                viewModel.effect(ActionDetailEffect.StampsBottomSheet.UpdateState(isVisible))
                            },
                            onTabClicked = { stampsCount ->
                                viewModel.effect(ActionDetailEffect.Stamps.SelectStamps(stampsCount))
                            },
                            onAddToCartClicked = { code, _, _, operation ->
                                viewModel.effect(ActionDetailEffect.StartGoodsOperation(code, operation))
                            },
                        ),
                    ),
                )
            }
        }
    }
}

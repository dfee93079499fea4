/*
 * Hosts the My Choice screen as a Compose view inside a fragment. newInstance packs the domain
 * arguments into a parcelable bundle entry, and fragmentArguments unpacks them back to domain form
 * when the view model is first needed. The view model factory receives those arguments along with
 * a component factory taken from the application. Callbacks from the buy-with-stamps sheet become
 * effects on the view model's local model. While the view exists, the window's soft input mode is
 * set to adjust-nothing, and the earlier mode is restored when the view is destroyed.
 */
package com.torletor.platform.mychoice

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.android.dto.toDomain
import com.torletor.platform.cart.android.dto.toParcelable
import com.torletor.platform.listing.android.BuyWithStampsCallbacks
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.ui.MyChoiceScreenCallbacks
import com.torletor.platform.mychoice.ui.MyChoiceScreenContent

class MyChoiceFragment : Fragment() {

    /**
     * Holds the activity window's soft input mode, captured in onViewCreated so onDestroyView can
     * put it back; it is 0 until the view is first created.
     */
    private var softInputMode: Int = 0

    /**
     * Resolved lazily from the application's component registry, so it needs an attached fragment;
     * NONE means no locking, so it must only be read from one thread.
     */
    private val viewModelFactory: MyChoiceComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent<MyChoiceApi>()
            .myChoiceComponentFactory
    }
    /**
     * The factory lambda runs only when the view model is first created for this owner, and that
     * is when fragmentArguments and viewModelFactory are first read.
     */
    private val viewModel: MyChoiceViewModel by viewModels { MyChoiceViewModelFactory(viewModelFactory, fragmentArguments) }

    /**
     * Converts the bundle entry back into MyChoiceArguments, mapping each previous local goods
     * value to its domain form; a missing entry throws IllegalStateException, so the fragment must
     * be created through newInstance.
     */
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<MyChoiceArgumentsParcelable?>(ARGUMENTS)
            ?.let {
                MyChoiceArguments(
                    it.preselectedTab,
                    it.source,
                    it.previousLocalGoods.mapValues { it.value.toDomain() },
                )
            } ?: error("Arguments must be set")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Each callback forwards to viewModel.localModel as an effect; onAddToCartClicked passes
        // on only the goods id and operation and drops the two middle arguments.
        setContent {
            MyChoiceScreenContent(
                model = viewModel,
                callbacks = MyChoiceScreenCallbacks(
                    buyWithStamps = BuyWithStampsCallbacks(
                        onVisibilityStateChanged = {
                            viewModel.localModel.effect(MyChoiceLocalEffect.Stamps.SheetVisibility(it))
                        },
                        onTabClicked = {
                            viewModel.localModel.effect(
                                MyChoiceLocalEffect.Stamps.Select(it)
                            )
                        },
                        onAddToCartClicked = { goodsId, _, _, operation ->
                            viewModel.localModel.effect(
                                MyChoiceLocalEffect.StartGoodsOperation(
                                    goodsId = goodsId,
                                    operation = operation
                                )
                            )
                        },
                    ),
                ),
                scrollState = rememberLazyListState(),
            )
        }
    }

    override fun onDestroyView() {
        // Restores the mode saved in onViewCreated before the view is torn down.
        requireActivity().window.setSoftInputMode(softInputMode)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saves the current mode first, because the next line overwrites it.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
    }

    companion object {
        private const val ARGUMENTS = "ARGUMENTS"

        /**
         * Mirrors fragmentArguments: each domain goods value is converted to its parcelable form
         * and stored under the ARGUMENTS key.
         */
        fun newInstance(args: MyChoiceArguments) = MyChoiceFragment().apply {
            arguments = bundleOf(
                ARGUMENTS to MyChoiceArgumentsParcelable(
                    args.preselectedTab,
                    args.source,
                    args.previousLocalGoods.mapValues { it.value.toParcelable() },
                )
            )
        }
    }
}

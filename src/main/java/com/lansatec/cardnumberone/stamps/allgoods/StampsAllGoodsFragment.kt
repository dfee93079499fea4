/*
 * Hosts the all-goods stamps screen as a Compose view. It resolves a component factory from the
 * application, reads the screen arguments from the fragment bundle, and gets a
 * StampsAllGoodsViewModel through StampsAllGoodsViewModelFactory. The screen content uses the view
 * model as its model, while the buy-with-stamps callbacks turn user actions into
 * StampsAllGoodsEffect values sent straight to the view model's interactor.
 */
package com.lansatec.cardnumberone.stamps.allgoods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.cardnumberone.CardNumberOneApi
import com.lansatec.cardnumberone.api.stamps.all.StampsAllGoodsArguments
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.view.StampsAllGoodsScreenCallbacks
import com.lansatec.cardnumberone.stamps.allgoods.view.StampsAllGoodsScreenContent
import com.lansatec.core.feature.getComponent
import com.torletor.platform.listing.android.BuyWithStampsCallbacks

class StampsAllGoodsFragment : Fragment() {

  /**
   * Computed once on first read, with no locking; requireActivity throws if the fragment is not
   * attached, so this must not be read before attachment.
   */
  private val viewModelFactory: StampsAllGoodsComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
    requireActivity().application.getComponent(CardNumberOneApi::class.java).stampsAllGoodsFactory
  }

  private val fragmentArguments: StampsAllGoodsArguments by lazy(LazyThreadSafetyMode.NONE) {
    // Throws IllegalStateException if no arguments bundle was set or no parcelable is stored under
    // ARGUMENTS; its title and source are then copied into the plain arguments type.
    val arguments = checkNotNull(
      requireArguments().getParcelable<StampsAllGoodsArgumentsParcelable>("ARGUMENTS")
    )
    StampsAllGoodsArguments(title = arguments.title, source = arguments.source)
  }

  /**
   * The lambda runs only when this fragment's store has no view model yet, so a retained instance
   * keeps the arguments it was first built with.
   */
  private val viewModel: StampsAllGoodsViewModel by viewModels {
    StampsAllGoodsViewModelFactory(viewModelFactory, fragmentArguments)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      setContent {

        StampsAllGoodsScreenContent(
          model = viewModel,
          callbacks = StampsAllGoodsScreenCallbacks(
            buyWithStamps = BuyWithStampsCallbacks(
              onVisibilityStateChanged = {
                with(viewModel.interactor) {
                  effect(StampsAllGoodsEffect.Stamps.AddWithStampsDialogShowState(it))
                }
              },
              onTabClicked = {
                with(viewModel.interactor) {
                  effect(StampsAllGoodsEffect.Stamps.SelectStamps(it))
                }
              },
              onAddToCartClicked = { goodsType, goodsId, isStampsPosition, operation ->
                with(viewModel.interactor) {
                  // The effect is built from goodsType and operation only.
                  effect(StampsAllGoodsEffect.StartGoodsOperation(goodsType, operation))
                }
              }
            )
          )
        )
      }
    }
  }
}

/*
 * Shows the app discovery club screen as a Compose view inside a Fragment. The view model is built
 * lazily from a component factory taken from the application and from arguments read out of the
 * fragment's bundle. The screen is rendered with that view model, and stamp purchase UI events are
 * passed back to it as effects.
 */
package com.lansatec.clubs.appdiscovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.clubs.ClubsApi
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.core.feature.getComponent
import com.torletor.platform.listing.android.BuyWithStampsCallbacks

class AppDiscoveryClubFragment : Fragment() {
    /**
     * With LazyThreadSafetyMode.NONE this is resolved on first access without locking. It must
     * first be read while the fragment is attached, because requireActivity throws otherwise.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().application
            .getComponent(ClubsApi::class.java)
            .appDiscoveryComponentFactory
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing argument bundle makes requireArguments throw. A missing "ARGUMENTS" entry
        // yields null and then the IllegalStateException. Only isMember is carried over.
        requireArguments().getParcelable<AppDiscoveryClubArgumentsParcelable>("ARGUMENTS")?.let {
            AppDiscoveryClubArguments(isMember = it.isMember)
        } ?: throw IllegalStateException("Arguments must be set")
    }

    /**
     * The factory is consulted only when the fragment's ViewModel store has no instance yet. That
     * is when the arguments and component are first read.
     */
    private val viewModel: AppDiscoveryClubViewModel by viewModels {
        AppDiscoveryClubViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppDiscoveryClubScreenContent(
                model = viewModel,
                callbacks = AppDiscoveryScreenCallbacks(
                    buyWithStamps = BuyWithStampsCallbacks(
                        onVisibilityStateChanged =
                        { viewModel.effect(AppDiscoveryClubEffect.StampsBottomSheet.UpdateState(it)) },
                        onTabClicked =
                        { viewModel.effect(AppDiscoveryClubEffect.Stamps.SelectStamps(it)) },
                        onAddToCartClicked =
                        { goodsId, _, _, operation ->
                            viewModel.effect(
                                AppDiscoveryClubEffect.StartGoodsOperation(
                                    goodsId,
                                    null,
                                    null,
                                    operation
                                )
                            )
                        }
                    )
                )
            )
        }
    }
}

/*
 * Hosts the tutorial screen as a Compose view inside a Fragment. The parcelable Bundle entry is
 * converted to TutorialArguments and passed, with the subcomponent factory, into
 * TutorialViewModelFactory. Side effects from the view model are collected on the view lifecycle
 * and sent to the parent fragment manager as a fragment result.
 */
package com.torletor.platform.loyalty.tutorial

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.loyalty.LoyaltyApi
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect
import kotlinx.coroutines.flow.onEach
import kotlin.LazyThreadSafetyMode.NONE

class TutorialFragment : Fragment() {

    /**
     * This is lazy because requireContext throws until the fragment is attached.
     */
    private val viewModelFactory: TutorialComponent.Factory by lazy(NONE) {
        (requireContext().applicationContext as Application).getComponent(LoyaltyApi::class.java)
            .tutorialFactory
    }

    private val viewModel: TutorialViewModel by viewModels {
        TutorialViewModelFactory(viewModelFactory, fragmentArguments)
    }

    /**
     * This throws if the "ARGUMENTS" entry is missing, so callers must store a
     * TutorialArgumentsParcelable under that key.
     */
    private val fragmentArguments: TutorialArguments by lazy(NONE) {
        requireArguments().getParcelable<TutorialArgumentsParcelable>("ARGUMENTS")
            ?.let { params ->
                TutorialArguments(
                    isFirstTime = params.isFirstTime,
                    openScreenSource = params.openScreenSource,
                    isFullScreen = params.isFullScreen
                )
            } ?: error("Arguments must be set")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TutorialScreenContent(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection uses viewLifecycleOwner, which is created anew for each view, rather than the
        // fragment's own lifecycle.
        viewModel.sideEffectFlow.onEach(::handleSideEffects).launchWhenStarted(viewLifecycleOwner)
    }

    private fun handleSideEffects(effect: TutorialEffect.SideEffect) {
        return when (effect) {
            is TutorialEffect.SideEffect.FragmentResult -> {
                // Each entry of the effect's result becomes one Bundle pair, and the parent reads
                // them under "TUTORIAL_RESULT_KEY".
                parentFragmentManager.setFragmentResult(
                    "TUTORIAL_RESULT_KEY",
                    bundleOf(*effect.result.map { it.key to it.value }.toTypedArray())
                )
            }
        }
    }
}

/*
 * Shows a non-cancel-on-outside-touch dialog whose Compose content is driven by a fragment-scoped
 * HomeViewModel. When it is created, it sends a GameEffect.Init built from the "args" game code,
 * and the content's callback dismisses it. The view model factory comes lazily from the
 * application's MainApi component, so it must first be read only once the fragment is attached.
 */
package com.torletor.platform.main.game

import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.MainApi
import com.torletor.platform.main.home.HomePageArguments
import com.torletor.platform.main.home.HomeViewModel
import com.torletor.platform.main.home.HomeViewModelFactory
import com.torletor.platform.main.home.mvi.effects.GameEffect
import kotlin.LazyThreadSafetyMode

class GameErrorDialogFragment : DialogFragment() {

    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(MainApi::class.java)
            .homeComponentFactory
    }

    private val gameCode: String by lazy(LazyThreadSafetyMode.NONE) {
        // A missing "args" entry gives an empty code instead of failing, but requireArguments
        // still throws if no arguments bundle was set.
        requireArguments().getString("args") ?: ""
    }

    /**
     * Scoped to this fragment, so the same view model is kept across configuration changes.
     */
    private val viewModel: HomeViewModel by viewModels { HomeViewModelFactory(viewModelFactory, HomePageArguments()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a recreated fragment sends Init again to the retained
        // view model.
        viewModel.interactor.effect(GameEffect.Init(gameCode))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ComponentDialog(requireContext(), R.style.LpMainTransparentDialogStyle).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // dismissAllowingStateLoss lets the content close the dialog even after the
                // fragment's state has been saved.
                GameErrorDialogContent(viewModel) { dismissAllowingStateLoss() }
            }
        }
    }
}

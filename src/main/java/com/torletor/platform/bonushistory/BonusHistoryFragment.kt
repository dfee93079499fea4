/*
 * Hosts the bonus-history screen in Compose. Arguments are read once from the fragment bundle and
 * passed through BonusHistoryFactory into the DI component to build the view model. The UI renders
 * the view model's state and forwards user input back to it. Each resume also sends a Shown effect
 * to the model.
 */
package com.torletor.platform.bonushistory

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.platform.bonushistory.arguments.BonusHistoryArguments
import com.torletor.platform.bonushistory.ui.BonusHistoryScreenContent

class BonusHistoryFragment : Fragment() {

    /**
     * Reads the parcelable stored under "arguments"; requireArguments and requireNotNull throw if
     * the bundle or that entry is missing.
     */
    private val bonusHistoryArguments: BonusHistoryArguments by lazy(LazyThreadSafetyMode.NONE) {
        BonusHistoryArguments(selectedTab = requireNotNull(requireArguments().getParcelable<BonusHistoryArgumentsParcelable>("arguments")).selectedTab)
    }

    /**
     * The component comes from the application-level registry; the factory is used only when the
     * view model store has no instance yet.
     */
    private val viewModel: BonusHistoryViewModel by viewModels {
        BonusHistoryFactory(
            factory = (requireContext().applicationContext as Application)
                .getComponent(BonusHistoryApi::class.java)
                .bonusHistoryFactory,
            args = bonusHistoryArguments
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes the screen on every uiState emission.
                val uiState by viewModel.uiState.collectAsState()
                BonusHistoryScreenContent(
                    state = uiState,
                    onInput = viewModel::send,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reports Shown again.
        viewModel.model.effect(BonusHistoryEffect.Input.Shown)
    }
}

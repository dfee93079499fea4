/*
 * Shows the Nps screen inside a ComposeView. The arguments parcelable and the component factory
 * from the application's ProfileApi are both resolved lazily. They are first touched when
 * NpsScreen reads the view model during composition, which happens after the fragment is attached.
 * They feed NpsViewModelFactory, which builds the view model only when the store has none.
 */
package com.torletor.platform.profile.nps

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.analytics.NpsSource
import com.torletor.platform.profile.nps.ui.NpsScreen
import kotlin.LazyThreadSafetyMode

class NpsFragment : Fragment() {

    /**
     * requireContext throws if read before attach, so this is left lazy. NONE is enough because it
     * is only read on the main thread.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(ProfileApi::class.java).npsComponentFactory
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing "ARGUMENTS" entry ends in error(). A source string that is not an NpsSource
        // constant name makes valueOf throw.
        requireArguments().getParcelable<NpsArgumentsParcelable>("ARGUMENTS")?.run {
            NpsArguments(lowRatingTitle, mediumRatingTitle, highRatingTitle, NpsSource.valueOf(source))
        } ?: error("Arguments must be set")
    }

    private val viewModel: NpsViewModel by viewModels { NpsViewModelFactory(viewModelFactory, fragmentArguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                NpsScreen(viewModel)
            }
        }
}

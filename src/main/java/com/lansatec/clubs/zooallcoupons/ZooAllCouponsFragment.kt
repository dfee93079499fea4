/*
 * Hosts the zoo all-coupons screen as a Compose view inside a fragment. The component factory
 * comes from the application's ClubsApi component, and the arguments are read from the fragment
 * bundle. Both feed the view model factory, so they are first resolved when the view model is
 * first used. Each resume reports a coupons view to analytics, using the source taken from the
 * arguments.
 */
package com.lansatec.clubs.zooallcoupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.clubs.ClubsApi
import com.lansatec.core.feature.getComponent

class ZooAllCouponsFragment : Fragment() {

    /**
     * requireActivity throws if the fragment is not attached, so this must not be read before
     * attachment.
     */
    private val viewModelFactory: ZooAllCouponsComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        val app = requireActivity().application
        return@lazy app.getComponent(ClubsApi::class.java).zooAllCouponsFactory
    }
    /**
     * Throws IllegalStateException when the bundle holds no parcelable under "ARGUMENTS".
     * requireArguments also throws when no bundle was set at all.
     */
    private val fragmentArguments: ZooAllCouponsArguments by lazy(LazyThreadSafetyMode.NONE) {
        val arguments = requireArguments().getParcelable<ZooAllCouponsArgumentsParcelable>(
            "ARGUMENTS"
        )
        if (arguments == null) {
            error("Arguments must be set")
        } else {
            ZooAllCouponsArguments(arguments.source)
        }
    }
    private val viewModel: ZooAllCouponsViewModel by viewModels {
        ZooAllCouponsViewModelFactory(
            componentFactory = viewModelFactory,
            arguments = fragmentArguments
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            this.setContent {
                AllCouponsScreenContent(model = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.analytics.viewCoupons(fragmentArguments.source)
    }
}

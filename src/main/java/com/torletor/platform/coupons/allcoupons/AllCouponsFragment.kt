/*
 * Hosts the all-coupons screen in a Compose view. Arguments are read lazily from the fragment
 * bundle. The view model is built through the coupons component found on the application. Each
 * resume sends a lifecycle effect into the view model's interactor.
 */
package com.torletor.platform.coupons.allcoupons

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.coupons.CouponsApi
import kotlin.LazyThreadSafetyMode

class AllCouponsFragment : Fragment() {

    /**
     * Reads the parcelable under the ARGUMENTS key on first use. A missing bundle or a missing
     * entry throws instead of falling back to the default arguments.
     */
    private val fragmentArguments: AllCouponsScreenArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<AllCouponsScreenArgumentsParcelable>("ARGUMENTS")
            ?.run { AllCouponsScreenArguments(source, preselectedType) } ?: error("Arguments must be set")
    }

    /**
     * The ViewModelProvider keeps the instance across configuration changes, so the factory and
     * its subcomponent are used only when no view model is stored yet.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            AllCouponsFactory(
                (requireContext().applicationContext as Application).getComponent(CouponsApi::class.java).allCouponsFactory,
                fragmentArguments
            )
        )[AllCouponsViewModel::class]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AllCouponsScreenContent(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // The reducer returns lifecycle effects unchanged, so this effect changes nothing unless
        // an effect handler reacts to OnResume.
        viewModel.dependencies.interactor.effect(AllCouponsStore.Effect.Lifecycle.OnResume)
    }
}

/*
 * Shows the personal promo list in a ComposeView. It takes the list factory from the application's
 * component and unpacks the parcelled arguments. It then obtains the view model through a custom
 * factory scoped to the fragment's viewModelStore. Each resume sends an OnResume effect after a
 * delay.
 */
package com.lansatec.personalpromo.list

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lansatec.core.feature.getComponent
import com.lansatec.personalpromo.PersonalPromoApi
import com.lansatec.personalpromo.PersonalPromoListArguments
import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.lansatec.personalpromo.list.view.PersonalPromoListContent
import com.lansatec.personalpromo.list.view.PersonalPromoListViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PersonalPromoListFragment : Fragment() {

    /**
     * LazyThreadSafetyMode.NONE means no synchronization, so these lazies must be read on one
     * thread. requireContext throws if the fragment is not attached yet.
     */
    private val viewModelFactory: PersonalPromoListComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(PersonalPromoApi::class.java).listFactory
    }

    private val args: PersonalPromoListArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing arguments bundle makes requireArguments throw. A missing "ARGUMENTS" entry
        // reaches error(), which throws an IllegalStateException.
        requireArguments().getParcelable<PersonalPromoListArgumentsParcelable>("ARGUMENTS")
            ?.run {
                PersonalPromoListArguments(
                    promoType = promoType,
                    title = title,
                    source = source,
                    bucket = bucket
                )
            } ?: error("PersonalPromoListFragment requires arguments")
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // If the store already holds the view model, it is returned and the factory is not called.
        ViewModelProvider(
            viewModelStore,
            PersonalPromoListViewModelFactory(
                viewModelFactory,
                args
            ),
            defaultViewModelCreationExtras
        )[PersonalPromoListViewModel::class]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent { PersonalPromoListContent(viewModel) }
        }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so it is cancelled if the lifecycle is
            // destroyed within the 500 ms. Every resume launches its own effect.
            delay(500)
            viewModel.interactor.effect(PersonalPromoListEffect.OnResume)
        }
    }
}

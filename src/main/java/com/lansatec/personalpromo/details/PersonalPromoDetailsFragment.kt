/*
 * Shows one personal promotion's details in Compose. It reads a parcelable from the fragment
 * arguments under the key "ARGUMENTS" and rebuilds the domain arguments from it. It gets a
 * component factory from the application and builds the view model through a ViewModelProvider
 * scoped to this fragment. The Compose content renders that view model, and every resume sends an
 * OnResume effect to its interactor.
 */
package com.lansatec.personalpromo.details

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.lansatec.database.entity.promo.toDomain
import com.lansatec.personalpromo.PersonalPromoApi
import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.view.content.PersonalPromoDetailsContent
import com.torletor.platform.entity.promo.PersonalPromotion
import kotlin.LazyThreadSafetyMode

class PersonalPromoDetailsFragment : Fragment() {
    /**
     * Lazy with no locking, so it must first be read on the main thread. A bundle without the
     * parcelable throws IllegalArgumentException. A fragment with no bundle at all already fails
     * in requireArguments.
     */
    private val fragmentArguments: PersonalPromoDetailsArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<PersonalPromoDetailsArgumentsParcelable>("ARGUMENTS")?.let {
            PersonalPromoDetailsArguments(
                promoType = it.promoType,
                title = it.title,
                source = it.source,
                personalPromotion = it.personalPromotion.run {
                    PersonalPromotion(
                        id = id,
                        contentGuid = contentGuid,
                        title = title,
                        subtitle = subtitle,
                        description = description,
                        discount = discount,
                        image = image?.toDomain(),
                        backgroundImage = backgroundImage?.toDomain(),
                        validityStartDate = validityStartDate,
                        validityEndDate = validityEndDate,
                        barcodeType = barcodeType,
                        barcode = barcode,
                        enabled = enabled,
                        offerType = offerType,
                        isSkusAvailable = isSkusAvailable,
                        rulesFull = rulesFull,
                        restriction = restriction
                    )
                },
                bucket = it.bucket
            )
        } ?: throw IllegalArgumentException("Arguments must be set")
    }

    private val viewModelFactory: PersonalPromoDetailsComponent.Factory by lazy(LazyThreadSafetyMode.NONE, ::factory)
    /**
     * The first read calls provider, which also parses the arguments and resolves the factory. The
     * provider returns a retained view model if one exists, so the component factory is not asked
     * again.
     */
    private val viewModel: PersonalPromoDetailsViewModel by lazy(LazyThreadSafetyMode.NONE, ::provider)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PersonalPromoDetailsContent(
                    viewModel
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs after super.onResume, so it fires on every return to the foreground, not just
        // once.
        viewModel.interactor.effect(PersonalPromoDetailsEffect.OnResume)
    }

    private fun provider(): PersonalPromoDetailsViewModel {
        val viewModelFactory = PersonalPromoDetailsViewModelFactory(
            factory = viewModelFactory,
            args = fragmentArguments
        )
        return ViewModelProvider(
            this,
            viewModelFactory
        )[PersonalPromoDetailsViewModel::class.java]
    }

    /**
     * The component is looked up on the application, so the application context must be an
     * Application instance.
     */
    private fun factory() =
        (requireContext().applicationContext as Application).getComponent(PersonalPromoApi::class.java)
            .detailsFactory
}

/*
 * Shows a referral promocode in a Compose bottom sheet. The promocode comes from this sheet's own
 * arguments, and the view model comes from the AuthorizedFragment found by tag in the activity.
 * Both are read lazily, when the content first composes. If that fragment is missing, or either
 * argument parcel is absent, the sheet throws IllegalStateException at that point instead of at
 * creation.
 */
package com.torletor.platform.profile.refferal.android

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.refferal.RefferalPromocode
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.authorized.AuthorizedArguments
import com.torletor.platform.profile.authorized.AuthorizedComponent
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.authorized.AuthorizedParcelable
import com.torletor.platform.profile.authorized.AuthorizedViewModel
import com.torletor.platform.profile.authorized.AuthorizedViewModelFactory
import com.torletor.platform.profile.parcelable.RefferalPromocodeParcelable

class RefferalSheetFragment : BottomSheetDialogFragment() {

    /**
     * Not built until first use, because requireContext() only succeeds once the fragment is
     * attached.
     */
    private val viewModelFactory: AuthorizedComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java)
            .authorizedComponentFactory
    }

    // The view model is shared with the AuthorizedFragment that opened this sheet
    private val viewModel: AuthorizedViewModel by viewModels(
        ownerProducer = { authorizedFragment() },
        factoryProducer = {
            AuthorizedViewModelFactory(
                componentFactory = viewModelFactory,
                arguments = authorizedFragment().requireArguments().getParcelable<AuthorizedParcelable>(FRAGMENT_PARCEL_ARG)?.let { parcel ->
                    AuthorizedArguments(source = parcel.source)
                } ?: error(ERROR_MESSAGE_ARGUMENTS)
            )
        },
    )

    /**
     * The parcelable is copied field by field into the RefferalPromocode entity, so the composable
     * gets the entity type rather than the parcel.
     */
    private val promocode by lazy(mode = LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<RefferalPromocodeParcelable>(PROMOCODE_REFERRAL_ARGUMENT)?.let {
            RefferalPromocode(
                discount = it.discount,
                minPrice = it.minPrice,
                promocode = it.promocode,
                description = it.description,
                bonusDescription = it.bonusDescription,
                bonusDiscount = it.bonusDiscount,
                refferalForwardMessage = it.refferalForwardMessage,
            )
        } ?: run {
            // error() throws IllegalStateException with "Arguments must be set" when the sheet was
            // created without the "promoParcel" argument.
            error(ERROR_MESSAGE_ARGUMENTS)
        }
    }

    /**
     * Searches the activity's supportFragmentManager by the "AuthorizedFragment" tag; a null
     * result or a fragment of another type both end in error().
     */
    fun authorizedFragment(): AuthorizedFragment {
        val fragment = requireActivity().supportFragmentManager.findFragmentByTag(authorizedFragmentTag)
        return fragment as? AuthorizedFragment
            ?: error("AuthorizedFragment must be visible to show referral sheet")
    }

    override fun getTheme(): Int = R.style.LpProfileCustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is built in code, so setContent supplies the whole UI and no layout is
        // inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                RefferalSheetContent(
                    promocode = promocode,
                    model = viewModel,
                )
            }
        }
    }

    /**
     * FRAGMENT_PARCEL_ARG is read from AuthorizedFragment's arguments, while
     * PROMOCODE_REFERRAL_ARGUMENT is read from this sheet's.
     */
    private companion object {
        const val FRAGMENT_PARCEL_ARG = "arguments"
        const val PROMOCODE_REFERRAL_ARGUMENT = "promoParcel"
        const val authorizedFragmentTag = "AuthorizedFragment"
        const val ERROR_MESSAGE_ARGUMENTS = "Arguments must be set"
    }
}

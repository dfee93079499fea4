/*
 * Hosts the required loyalty registration Compose screen in a fragment. Arguments come from the
 * bundle under "ARGUMENTS" and are copied into the plain argument class. The view-model factory
 * receives these arguments and the profile API's component factory, and viewModels calls it when
 * the view model is first accessed. While the view exists, the activity window's soft input mode
 * is set to adjust-nothing, and the earlier mode is put back in onDestroyView.
 */
package com.torletor.platform.profile.requiredloyaltyregistration

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.ComposeFragment
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.requiredloyaltyregistration.ui.RequiredLoyaltyRegistrationScreen

class RequiredLoyaltyRegistrationFragment : ComposeFragment() {

  private val viewModelFactory: RequiredLoyaltyRegistrationViewModelFactory by lazy(
    mode = LazyThreadSafetyMode.NONE,
  ) {
    RequiredLoyaltyRegistrationViewModelFactory(
      (requireContext().applicationContext as Application)
        .getComponent(ProfileApi::class.java)
        .requiredLoyaltyRegistrationComponentFactory,
      fragmentArguments,
    )
  }

  private val fragmentArguments: RequiredLoyaltyRegistrationArguments by lazy(
    mode = LazyThreadSafetyMode.NONE,
  ) {
    requireArguments().extract()
  }

  private val viewModel: RequiredLoyaltyRegistrationViewModel by viewModels {
    viewModelFactory
  }

  // Activity soft input mode to restore when the view is destroyed
  private var softInputMode = 0

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Saved before being overwritten so onDestroyView can restore it; the window belongs to the
    // activity, so without the restore the change would outlive this fragment.
    softInputMode = requireActivity().window.attributes.softInputMode
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
  }

  @Composable
  override fun Content() {
    RequiredLoyaltyRegistrationScreen(viewModel)
  }

  override fun onDestroyView() {
    requireActivity().window.setSoftInputMode(softInputMode)
    super.onDestroyView()
  }
}

private fun Bundle.extract(): RequiredLoyaltyRegistrationArguments {
  // Fails with IllegalStateException when the key is absent, so the fragment must be created with
  // this parcelable in its bundle.
  val parcelable: RequiredLoyaltyRegistrationArgumentsParcelable =
    getParcelable("ARGUMENTS") ?: error("Arguments must be set")
  return RequiredLoyaltyRegistrationArguments(
    phone = parcelable.phone,
    firstName = parcelable.firstName,
    birthdayMillis = parcelable.birthdayMillis,
    sexId = parcelable.sexId,
    continuation = parcelable.continuation,
    continuationScreenKey = parcelable.continuationScreenKey,
    checkFailed = parcelable.checkFailed,
    checkPending = parcelable.checkPending,
  )
}

/*
 * Shows ForgottenItemsRedesignSkeletonGrid while isInitialLoading is true and
 * LoyaltyRegistrationLoader otherwise, applying the same modifier to whichever one is shown.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.profile.requiredloyaltyregistration.ui.LoyaltyRegistrationLoader

// Renders either the skeleton grid or the loyalty registration loader.
@Composable
private fun ForgottenItemsSkeletonOrLoaderContent(
    isInitialLoading: Boolean,
    modifier: Modifier
) {
    // The when covers both Boolean values, so exactly one of the two composables is composed on
    // each pass.
    when (isInitialLoading) {
        true -> ForgottenItemsRedesignSkeletonGrid(modifier = modifier)
        false -> LoyaltyRegistrationLoader(modifier = modifier)
    }
}

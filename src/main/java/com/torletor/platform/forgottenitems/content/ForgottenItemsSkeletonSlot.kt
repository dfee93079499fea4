package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.Composable

// Renders the total skeleton.
@Composable
private fun ForgottenItemsSkeletonSlot() {
    // It takes no parameters, so every caller gets the same skeleton.
    ForgottenItemsTotalSkeleton()
}

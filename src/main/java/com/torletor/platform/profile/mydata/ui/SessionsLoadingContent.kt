/*
 * Composable lambda object with no state that only renders SessionsLoading.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable

internal class SessionsLoadingContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SessionsLoading()
    }
}

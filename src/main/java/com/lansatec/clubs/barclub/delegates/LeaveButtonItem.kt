/*
 * Builds a lazy-list item that shows LeaveButtonDelegate, whose click sends two effects.
 */
package com.lansatec.clubs.barclub.delegates

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lansatec.clubs.barclub.mvi.BarClubEffect

internal fun leaveButtonItem(
    onEffect: (BarClubEffect) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val onClick = remember(onEffect) {
        {
            // The analytics effect goes out before the dialog effect; remember keyed on onEffect
            // keeps one lambda until onEffect changes.
            onEffect(BarClubEffect.Analytics.LeaveButtonClick)
            onEffect(BarClubEffect.LeaveBarClub.ShowDialog)
        }
    }
    LeaveButtonDelegate(onClick)
}

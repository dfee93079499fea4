/*
 * Shows the shared operations loading placeholder as an item in the bonuses tab's lazy list.
 */
package com.torletor.platform.bonushistory.ui.tabs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.bonushistory.ui.loadingdelegates.OperationsLoading

@Composable
context(_: LazyItemScope)
fun BonusesTabOperationsLoading() {
    OperationsLoading()
}

/*
 * Adds a fixed 24 dp vertical gap; as a LazyItemScope extension, it can only be called from inside
 * a lazy list item's content.
 */
package com.torletor.platform.auth.sms.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens

@Composable
fun LazyItemScope.EnterSmsSpacer() {
    val paddingDimensions = LocalAppDimens.current.paddingDimensions
    Spacer(Modifier.height(24.dp))
}

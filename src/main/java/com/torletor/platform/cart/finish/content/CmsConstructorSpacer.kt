/*
 * Inserts an empty gap into a lazy list, sized from the theme's small spacing.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.uikit.LocalAppDimens

@Composable
internal fun LazyItemScope.CmsConstructorSpacer() {
    // Padding on every side of an empty Spacer makes the gap twice that spacing in both width and
    // height.
    Spacer(Modifier.padding(LocalAppDimens.current.smallSpacing))
}

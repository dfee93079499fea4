/*
 * Supplies a lazy-list item lambda that adds a vertical gap of the theme's large spacing.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppDimens

/**
 * Because this is a top-level val, every caller shares the same lambda instance.
 */
val drawGoodsListingSpacer : @Composable LazyItemScope.() -> Unit = {
Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
}

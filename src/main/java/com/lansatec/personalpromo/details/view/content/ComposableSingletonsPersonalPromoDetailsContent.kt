/*
 * Provides two lazy-list item lambdas that add vertical gaps. One uses the theme's large spacing
 * and the other its medium spacing.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppDimens

val largeSpacer : @Composable LazyItemScope.() -> Unit = {
Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
}

/**
 * The spacing is read from LocalAppDimens where the item composes, so the nearest provided
 * dimensions apply.
 */
val mediumSpacer : @Composable LazyItemScope.() -> Unit = {
Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

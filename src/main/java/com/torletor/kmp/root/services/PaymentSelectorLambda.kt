/*
 * Draws a skeleton placeholder for the payment selector while it loads: a rounded, shaded card
 * holding three loading-styled text bars.
 */
package com.torletor.kmp.root.services

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.torletor.uikit.Theme
import com.torletor.uikit.extensions.loading

/**
 * The first padding sets the card's outer margin, the background then shades the card, and the
 * second padding insets the bars, so reordering these changes what gets shaded. The bars are 85%,
 * full and 55% wide and 14dp high, spaced by smallSpacing.
 */
@Composable
internal fun PaymentSelectorLoadingPlaceholder(modifier: Modifier) { Box(modifier = modifier.testTag("TextWidgetLoading").fillMaxWidth().padding(horizontal = Theme.dimens.largeSpacing, vertical = 12.dp).background(color = Theme.colors.backgroundSecondary, shape = Theme.shapes.nonClickAreaShape).padding(horizontal = Theme.dimens.largeSpacing, vertical = 12.dp), contentAlignment = Alignment.TopStart) { Column(verticalArrangement = Arrangement.spacedBy(Theme.dimens.smallSpacing)) { Box(modifier = Modifier.fillMaxWidth(0.85f).height(14.dp).loading(cornerRadius = 50.dp)); Box(modifier = Modifier.fillMaxWidth().height(14.dp).loading(cornerRadius = 50.dp)); Box(modifier = Modifier.fillMaxWidth(0.55f).height(14.dp).loading(cornerRadius = 50.dp)) } } }

/*
 * Shows a blocking loading state only while the flag is true: a half-transparent black layer
 * covers the whole screen and absorbs taps, and a rounded card across the top holds a spinner
 * badge and a localized loading message. When the flag is false nothing is composed, so the
 * overlay takes no space and blocks nothing.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

/**
 * Полноэкранный индикатор загрузки с текстовым сообщением.
 *
 * @param isLoading Флаг, показывающий, загружаются ли данные.
 */
@Composable
fun LoadingOverlay(
    isLoading: Boolean,
) {
    // With no else branch, callers can keep this composable in their tree at all times and just
    // toggle the flag.
    if (isLoading) {
        // Compose draws later siblings on top, so this layer only covers and blocks content
        // composed before it in the same parent; TopStart pins the card to the top instead of
        // centering it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f)) // Полупрозрачный фон
                .clickable { }, // Блокировка кликов под overlay
            contentAlignment = Alignment.TopStart
        ) {

            // Padding comes before background, so the card is inset by largeSpacing on every side
            // and its color fills only the inner area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalAppDimens.current.largeSpacing)
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = LocalAppShapes.current.buttonShape
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 24dp spinner sits centered in this 40dp badge, leaving 8dp of badge color
                // around it on each side.
                Box(
                    modifier = Modifier
                        .padding(LocalAppDimens.current.largeSpacing)
                        .size(40.dp)
                        .background(
                            color = LocalAppColors.current.secondaryBlue,
                            shape = LocalAppShapes.current.iconsShape
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = LocalAppColors.current.mainPrimary,
                        strokeWidth = LocalAppDimens.current.loaderStrokeWidth
                    )
                }

                // The end padding mirrors the badge's leading padding so the text never touches
                // the card's right edge.
                Texts.BodyMedium(
                    modifier = Modifier.padding(
                        end = LocalAppDimens.current.largeSpacing
                    ),
                    text = stringResource(R.string.lp_start_page_store_loading)
                )

            }
        }

    }
}

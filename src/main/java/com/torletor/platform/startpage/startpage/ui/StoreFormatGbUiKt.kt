/*
 * Draws store format icons and picks display texts. StoreFormatIcon tries a remote image loaded
 * through Coil with an SVG decoder, then the fallback drawable on its own, then an optional
 * Spacer, and otherwise emits nothing. The two text helpers return the given text when it is not
 * blank, else the resource string when hasResId is true, else an empty string.
 */
package com.torletor.platform.startpage.startpage.ui

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest

@Composable
fun StoreFormatIcon(
    data: String?,
    @DrawableRes errorResId: Int?,
    modifier: Modifier,
    showSpacer: Boolean = false,
    scale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center
): Unit {
    // A zero resource id means there is no fallback image.
    val validErrorResId: Int? = (if (errorResId != null && errorResId != 0) errorResId else null)
    // Null, empty or whitespace-only data skips the remote load entirely.
    if (!data.isNullOrBlank()) {
        val context: Context = LocalContext.current
        Image(
            painter = rememberAsyncImagePainter(ImageRequest.Builder(context).data(data).decoderFactory(SvgDecoder.Factory()).apply {
                // With a fallback set, Coil shows that drawable when the load fails.
                if (validErrorResId != null) {
                    error(validErrorResId)
                }
            }.build()),
            contentDescription = null,
            modifier = modifier,
            alignment = alignment,
            contentScale = scale
        )
    } else if (validErrorResId != null) {
        Image(
            painter = painterResource(validErrorResId),
            contentDescription = null,
            modifier = modifier,
            alignment = alignment,
            contentScale = scale
        )
    } else if (showSpacer) {
        // The Spacer takes the space the modifier gives it, so the surrounding layout stays the
        // same; without showSpacer nothing is emitted.
        Spacer(modifier = modifier)
    }
}

@Composable
fun storeFormatLabel(@StringRes resId: Int, value: String?, hasResId: Boolean): String =
    if (value.isNullOrBlank()) {
        when (hasResId) {
            true -> stringResource(resId)
            false -> ""
        }
    } else value

@Composable
fun storeFormatTitle(@StringRes resId: Int, title: String, hasResId: Boolean): String =
    if (title.isBlank()) {
        when (hasResId) {
            true -> stringResource(resId)
            false -> ""
        }
    } else title

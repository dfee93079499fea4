/*
 * Draws a bottom-sheet overlay: a surface with rounded top corners holding a handle image, a title
 * row with a close control, the info text, an optional reference line and a confirm button. System
 * back, the title row's close and the button all call the same onClose, so the caller decides how
 * the sheet is dismissed. AdvertisingInfoContent builds the frame and passes the strings and
 * onClose to AdvertisingInfoBody.
 */
package com.torletor.platform.sharedoverlays.advertisinginfo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TitleRow
import com.torletor.uikit.components.Texts

@Composable
fun AdvertisingInfoContent(
    title: String,
    advertisingInfoText: String,
    advertisingReference: String,
    onClose: () -> Unit,
) {
    // Takes over system back while this is composed, so back runs onClose instead of the default
    // back action.
    BackHandler(onBack = onClose)
    Surface(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // Exposes test tags such as "SubtitleBottomSheet" as resource ids, so view-based
                // test tools can find them.
                testTagsAsResourceId = true
            }
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        color = LocalAppColors.current.backgroundPrimary,
        elevation = 0.dp,
    ) {
        Column {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            // Decorative handle bar; the empty contentDescription stops screen readers from
            // announcing it.
            Image(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = "",
                colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable)
            )
            Spacer(modifier = Modifier.height(22.dp))

            // An empty title falls back to the default label resource; for example, "" shows that
            // label and "Promo" shows "Promo".
            val label = if (title.isEmpty())
                stringResource(R.string.lp_core_uikit_adversting_label_title)
            else
                title
            TitleRow(
                title = label,
                verticalAlignment = Alignment.CenterVertically,
                onClose = onClose
            )
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

            AdvertisingInfoBody(
                advertisingInfoText = advertisingInfoText,
                advertisingReference = advertisingReference,
                onClose = onClose
            )
        }
    }
}

/**
 * Emits a tagged Column and then a button as siblings, with no wrapper of its own; inside
 * AdvertisingInfoContent's Column they stack vertically.
 */
@Composable
fun AdvertisingInfoBody(advertisingInfoText: String, advertisingReference: String, onClose: () -> Unit) {
    Column(modifier = Modifier.testTag(tag = "SubtitleBottomSheet")) {
        Texts.BodyMedium(
            text = advertisingInfoText,
            modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing)
        )
        // The reference line is filled into a string template only when it is non-empty; with ""
        // the body shows just the info text and the button.
        if (advertisingReference.isNotEmpty()) {
            Texts.BodyMedium(
                text = stringResource(R.string.lp_advertising_info_erid_template, advertisingReference),
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
            )
        }
    }
    // The button is emitted after the tagged text column, into the caller's layout.
    Buttons.PrimaryButton(
        text = stringResource(R.string.lp_core_uikit_it_is_clear),
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(
                top = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing
            ),
        onClick = onClose
    )
}

/*
 * Draws the edit-photo badge as a 32 dp image whose drawable comes from the palette returned by
 * PlatformPaletteContainer.get(). As an AnimatedVisibilityScope extension, it can only be called
 * inside AnimatedVisibility content.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torletor.platform.palette.PlatformPaletteContainer

// Edit photo icon
@Composable
internal fun AnimatedVisibilityScope.AvatarEditIcon() {
    // A null contentDescription marks the image as decorative, so tests find it by the
    // EditAvatarIcon tag.
    Image(
        modifier = Modifier.size(32.dp).testTag("EditAvatarIcon"),
        painter = painterResource(PlatformPaletteContainer.get().drawables.profileEditPhoto),
        contentDescription = null,
    )
}

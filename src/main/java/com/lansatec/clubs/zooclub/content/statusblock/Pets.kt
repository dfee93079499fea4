/*
 * Renders a "my pets" section: a headline above a horizontally scrolling row with one circular
 * avatar and name per pet, followed by a single add button at the end. Pets passes the list and
 * context down to PetItem, which loads each avatar with Coil and shows PetPlaceholderImage while
 * loading or on failure. The add button is disabled once the list holds five or more pets. When it
 * is enabled, a tap reports through the caller's onEffect callback, and nothing here keeps its own
 * state.
 */
package com.lansatec.clubs.zooclub.content.statusblock

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.clubs.ZooClubStatus
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
private fun AddPetButton(onEffect: (ZooClubEffect) -> Unit, isDisabled: Boolean) {
    Column(
        modifier = Modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tint is applied with SrcIn, so only the icon's drawn pixels take the colour while
        // the circle behind keeps backgroundSecondary.
        val tintColor = if (isDisabled) {
            LocalAppColors.current.backgroundTertiary
        } else {
            LocalAppColors.current.mainPrimary
        }
        // The bottom padding comes before the clip and background, so the circle fills only the
        // area left after the padding and the gap below it stays uncoloured; ContentScale.None
        // draws the plus icon at its own size instead of stretching it.
        Image(painter = painterResource(id = R.drawable.lp_core_uikit_ic_plus_24),
            contentDescription = null,
            modifier = Modifier
                .clickableWithoutIndication {
                    // The click handler stays attached when disabled, so this check alone blocks
                    // the tap; the analytics effect is emitted before the navigation effect.
                    if (!isDisabled) {
                        onEffect.invoke(ZooClubEffect.Analytics.PetAddPressed)
                        onEffect.invoke(ZooClubEffect.Navigation.AddPet)
                    }
                }
                .size(60.dp)
                .padding(bottom = LocalAppDimens.current.smallSpacing)
                .clip(CircleShape)
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    RectangleShape
                ),
            colorFilter = ColorFilter.tint(tintColor, blendMode = BlendMode.SrcIn),
            contentScale = ContentScale.None)
        Texts.Caption1Medium(
            modifier = Modifier.width(60.dp),
            text = stringResource(
                id = when (isDisabled) {
                    // Only false selects the enabled text; the else branch covers true.
                    false -> R.string.zoo_club_add_pet_button_enabled_text
                    else -> R.string.zoo_club_add_pet_button_disabled_text
                }
            ),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun PetItem(pet: ZooClubStatus.ZooClubPet, context: Context) {
    Column(
        modifier = Modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the same size, padding, clip and background as the add button, so avatars and the
        // button line up in the row.
        Box(
            modifier = Modifier
                .size(60.dp)
                .padding(bottom = LocalAppDimens.current.smallSpacing)
                .clip(CircleShape)
                .background(
                    LocalAppColors.current.backgroundSecondary,
                    RectangleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Both the loading and error slots show the pet's placeholder image, so the circle is
            // not left empty while the avatar loads or if it fails.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context)
                    .data(pet.avatar)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                loading = {
                    PetPlaceholderImage(context = context, data = pet.placeholderImage)
                },
                error = {
                    PetPlaceholderImage(context = context, data = pet.placeholderImage)
                }
            )
        }
        // The name is limited to the 60dp avatar width and at most two lines, with an ellipsis for
        // longer text.
        Texts.Caption1Medium(
            text = pet.name,
            modifier = Modifier.width(60.dp),
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun PetPlaceholderImage(context: Context, data: String?) {
    // The error slot is empty, so if the placeholder also fails to load, only the background
    // circle shows.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(context)
            .data(data)
            .build(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        error = {}
    )
}

@Composable
internal fun Pets(
    pets: List<ZooClubStatus.ZooClubPet>,
    context: Context,
    onEffect: (ZooClubEffect) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Texts.Headline(
            modifier = Modifier.padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing
            ),
            text = stringResource(id = R.string.zoo_club_my_pets_title)
        )

        // The horizontal inset is set as contentPadding rather than a modifier, so items can
        // scroll into the edge space; largeSpacing also separates neighbouring items.
        LazyRow(
            modifier = Modifier
                .padding(
                    top = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.largeSpacing
                ),
            contentPadding = PaddingValues(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing
            ),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing)
        ) {
            // Each pet becomes its own item with no key, so items are tracked only by their
            // position.
            pets.forEach { pet ->
                item {
                    PetItem(pet = pet, context = context)
                }
            }
            item {
                // The button is always the last item. Zero to four pets leave it enabled, and with
                // an empty list it is the only item. Five or more pets disable it, for example 5
                // >= 5.
                AddPetButton(onEffect, pets.size >= 5)
            }
        }
    }
}

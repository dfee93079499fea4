/*
 * Draws a square, tappable breed tile: a rounded card whose picture depends on the breed choice
 * and whose label is the query string with soft hyphens inserted into long words.
 * SelectBreedTileItem builds the card, border and label, then hands the picture to TileImage.
 * TileImage picks one of three cases: a remote image with fallback, a generic placeholder, or a
 * dog or cat drawable. Placeholder is shared by the loading, error and no-breed cases.
 */
package lansatec.addpet.content

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import com.icemobile.lenta.prod.R
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.kmp.loyalty.pets.ZooPetType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Matches runs of eight or more letters in any script, since \p{L} covers all Unicode letters;
 * shorter words are left untouched.
 */
private val LONG_WORD_REGEX = Regex("\\p{L}{8,}")

/**
 * The caller's modifier is chained after fillMaxSize, so padding insets the area the image is
 * aligned in. The image takes half the width and height, fitted and anchored bottom-end.
 */
@Composable
internal fun Placeholder(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int
) = Box(Modifier.fillMaxSize().then(modifier), contentAlignment = Alignment.BottomEnd) {
    Image(
        painterResource(resId),
        null,
        modifier = Modifier.fillMaxSize(fraction = .5f),
        contentScale = ContentScale.Fit
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectBreedTileItem(
    query: String,
    item: AddPetPublicState.BreedItem,
    petType: ZooPetType,
    onClick: () -> Unit,
    selected: Boolean
) {
    // Soft hyphens every 4 letters let long words wrap inside the tile
    val fixedName = remember(query) {
        // Example: "Labrador" becomes "Labr", a soft hyphen, then "ador"; "Dog" is left as is. A
        // ten-letter word splits 4, 4, 2. The result is remembered per query, so it is rebuilt
        // only when the query changes.
        query.replace(LONG_WORD_REGEX) { result ->
            result.value.chunked(4).joinToString("\u00AD")
        }
    }
    // The clickable Card overload needs ExperimentalMaterialApi, hence the opt-in. aspectRatio(1f)
    // makes the height equal the width. A 2dp yellow border marks the selected tile; unselected
    // tiles have none.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
            .aspectRatio(1f),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = LocalAppColors.current.backgroundSecondary,
        border = if (selected) BorderStroke(2.dp, LocalAppColors.current.zooYellow) else null,
        elevation = 0.dp
    ) {
        // Clipping to the card's 12dp radius keeps full-size or cropped images inside the rounded
        // corners. The image is drawn first, so the label sits on top of it.
        Box(Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp)), contentAlignment = Alignment.TopStart) {
            TileImage(item, petType)

            // Hyphens.Auto with the current locale lets the platform hyphenate. The soft hyphens
            // already in fixedName add break points inside long words.
            Texts.Footnote1SemiBold(
                fixedName,
                modifier = Modifier.padding(LocalAppDimens.current.mediumSpacing),
                color = LocalAppColors.current.textPrimary,
                style = TextStyle(
                    localeList = LocaleList(Locale.current),
                    lineBreak = LineBreak.Paragraph,
                    hyphens = Hyphens.Auto
                ),
                textAlign = TextAlign.Start
            )
        }
    }
}


@Composable
private fun TileImage(item: AddPetPublicState.BreedItem, petType: ZooPetType) {
    item.breed.let { breed ->
        when (breed) {

            is AddPetPublicState.BreedChoice.Named -> {
                // The URL comes from item.image, not from the Named choice itself; crossfade fades
                // the loaded image in.
                val request = ImageRequest.Builder(LocalContext.current).apply {
                    data(item.image)
                    crossfade(true)
                }.build()

                // Loading and error both show the same placeholder, so a slow or broken URL looks
                // the same as a breed without a picture.
                SubcomposeAsyncImage(
                    model = request,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(fraction = 1f),
                    loading = {
                        Placeholder(resId = R.drawable.lp_core_uikit_no_breed_pet)
                    },
                    error = {
                        Placeholder(resId = R.drawable.lp_core_uikit_no_breed_pet)
                    },
                    alignment = Alignment.BottomEnd
                )
            }

            // The end and bottom padding insets the placeholder from the tile's corner.
            AddPetPublicState.BreedChoice.WithoutBreed ->
                Placeholder(
                    modifier = Modifier.padding(
                        end = LocalAppDimens.current.mediumSpacing,
                        bottom = LocalAppDimens.current.mediumSpacing
                    ),
                    resId = R.drawable.lp_core_uikit_no_breed_pet
                )

            // Only DOG gets the dog drawable; every other pet type falls back to the cat drawable.
            // Crop fills the whole tile.
            AddPetPublicState.BreedChoice.BreedNotFound ->
                Image(
                    painter = painterResource(
                        when (petType) {
                            ZooPetType.DOG -> R.drawable.lp_core_uikit_no_breed_dog
                            else -> R.drawable.lp_core_uikit_no_breed_cat
                        }
                    ),
                    modifier = Modifier.fillMaxSize(fraction = 1f),
                    alignment = Alignment.BottomEnd,
                    contentScale = ContentScale.Crop,
                    contentDescription = null
                )
        }
    }
}

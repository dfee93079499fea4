/*
 * Supplies the loading and error slots for breed images in a Coil SubcomposeAsyncImage. Both
 * ignore the state and draw the same no-photo drawable through Placeholder, padded at the end by
 * the theme's small spacing, so a failed load looks the same as one in progress.
 */
package lansatec.addpet.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.SubcomposeAsyncImageScope
import com.torletor.uikit.LocalAppDimens

internal val breedLoadingPlaceholder:
        @Composable SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Loading) -> Unit =
    { _, ->
        Placeholder(
            modifier = Modifier
                .padding(end = LocalAppDimens.current.smallSpacing),
            resId = com.icemobile.lenta.prod.R.drawable.lp_core_uikit_ic_no_photo_white_32
        )
    }

/**
 * Coil's error slot takes the Error state type instead of Loading, so it needs its own value.
 */
internal val breedErrorPlaceholder:
        @Composable SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Error) -> Unit =
    { _, ->
        Placeholder(
            modifier = Modifier
                .padding(end = LocalAppDimens.current.smallSpacing),
            resId = com.icemobile.lenta.prod.R.drawable.lp_core_uikit_ic_no_photo_white_32
        )
    }

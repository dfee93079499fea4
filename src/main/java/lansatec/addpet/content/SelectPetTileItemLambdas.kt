/*
 * Supplies pet image placeholders and a loading tile for lazy lists. The Coil loading and error
 * slots both call Placeholder with its defaults and ignore the state, and petLoadingTile draws a
 * fixed-size box.
 */
package lansatec.addpet.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImageScope
import com.torletor.uikit.extensions.loading

internal val petLoadingPlaceholder:
        @Composable SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Loading) -> Unit =
    { _ ->
        Placeholder()
    }

internal val petErrorPlaceholder:
        @Composable SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Error) -> Unit =
    { _ ->
        Placeholder()
    }

/**
 * Ignores the Int item index. Each 2dp padding shrinks the area for the next `loading` call,
 * giving layers of 104, 100 and 96dp.
 */
internal val petLoadingTile: @Composable LazyItemScope.(Int) -> Unit =
    {
        Box(
            modifier = Modifier
                .size(104.dp)
                .loading()
                .padding(2.dp)
                .loading()
                .padding(2.dp)
                .loading()
        )
    }

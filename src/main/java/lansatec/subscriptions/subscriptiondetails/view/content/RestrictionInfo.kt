/*
 * Shows a restriction note as a light, non-clickable full-width area, padded by the theme's large
 * spacing on the start, top and end but not the bottom.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.NonClickAreaColors

@Composable
internal fun RestrictionInfo(label: String) {
    // An empty label emits nothing, so the padding is not added either.
    if (label.isNotEmpty()) {
        val spacing = LocalAppDimens.current.largeSpacing
        NonClickArea(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = spacing,
                    top = spacing,
                    end = spacing
                ),
            text = label,
            colors = NonClickAreaColors.Light
        )
    }
}

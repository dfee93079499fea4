/*
 * Draws a thin progress indicator: a full-width track with a filled segment on top whose width is
 * the `progress` fraction of the padded width, so 0.25 fills a quarter from the start.
 */
package lansatec.addpet.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
fun ProgressBar(
    progress: Float
) {
    // The 18dp height minus the 12dp top padding leaves a 6dp content area, where CenterStart
    // centers the 2dp bars vertically and pins them to the start edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(18.dp)
            .padding(top = 12.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        contentAlignment = Alignment.CenterStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(2.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(LocalAppColors.current.backgroundSecondary, RectangleShape)
        )
        // Declared after the track, so the Box paints it over the grey bar.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .height(2.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(LocalAppColors.current.zooYellow, RectangleShape)
        )
    }
}

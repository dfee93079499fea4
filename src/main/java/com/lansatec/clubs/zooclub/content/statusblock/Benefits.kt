/*
 * Renders a full-width column of club benefits: a headline, then one cell for each benefit in list
 * order, showing its icon and title. The passed Context is used only to build the image requests
 * for the icons. An empty list still produces the headline, with blank text and its padding.
 */
package com.lansatec.clubs.zooclub.content.statusblock

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.clubs.ZooClubStatus
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts

@Composable
fun Benefits(
    list: List<ZooClubStatus.ZooClubBenefit>,
    context: Context
) {
    Column(
        modifier = Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list gives an empty string here rather than skipping the Headline, so its
        // padded slot stays in the layout even when no cells follow.
        Texts.Headline(
            modifier = Modifier.padding(
                top = LocalAppDimens.current.largeSpacing,
                start = LocalAppDimens.current.largeSpacing
            ),
            text = if (list.isNotEmpty())
                stringResource(R.string.zoo_club_benefits_title)
            else
                ""
        )
        list.forEach {
            // The icon loads asynchronously from iconUrl, and the same no-gallery drawable serves
            // as both placeholder and error image. A slow, missing or failing URL therefore shows
            // a fixed icon instead of an empty slot.
            val startImageModifier = CellBodyStart.Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(it.iconUrl)
                        .error(R.drawable.lp_core_uikit_no_gallery_24)
                        .placeholder(R.drawable.lp_core_uikit_no_gallery_24)
                        .build()

                )
            )
            // A null title becomes an empty string, so the cell still renders, on a single line.
            val centerModifier = CellBodyCenter.Title(
                title = it.title ?: "",
                titleDoubleLine = false
            )
            // The end slot is empty, and its click handler does nothing.
            val endModifier = CellBodyEnd.Empty(
                onClick = {}
            )
            // Each cell combines the three slots built above, so every benefit appears as icon,
            // then title, then an empty end.
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = startImageModifier,
                    bodyCenter = centerModifier,
                    bodyEnd = endModifier,

                    )
            )
        }
    }
}

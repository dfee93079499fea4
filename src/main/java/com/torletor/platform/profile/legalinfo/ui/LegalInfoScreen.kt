/*
 * Draws a legal-information list in Compose: one row per article, each with a chevron that reports
 * that article's title and body, plus a centered loader and a screen entry point. LegalInfoScreen
 * reads the view model's uiState and passes it, together with the model's accept as the intent
 * sink, to LegalInfoContent.
 */
package com.torletor.platform.profile.legalinfo.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.aboutservice.AboutServiceViewModel
import com.torletor.platform.profile.aboutservice.viewstate.UserLegalInfo
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import kotlinx.collections.immutable.ImmutableList

@Composable
fun LegalInfoArticles(
    list: ImmutableList<UserLegalInfo>,
    onItemClick: (String, String) -> Unit
) {
    // Rows follow list order, and an empty list draws nothing; the click handler is attached only
    // to the trailing chevron, not to the title.
    list.forEach { item ->
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(
                    title = item.title,
                    withDivider = true
                ),
                bodyEnd = CellBodyEnd.Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                    onClick = {
                        onItemClick(item.title, item.body)
                    }
                )
            )
        )
    }
}

@Composable
fun LegalInfoProgressIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        val colors = LocalAppColors.current
        val dimens = LocalAppDimens.current

        // Size, stroke width and color come from the theme locals read just above.
        CircularProgressIndicator(
            modifier = Modifier
                .size(dimens.buttonLoaderSize)
                .align(Alignment.Center),
            color = colors.mainPrimary,
            strokeWidth = dimens.loaderStrokeWidth
        )
    }
}

@Composable
fun LegalInfoScreen(model: AboutServiceViewModel) {
    // collectAsState causes recomposition whenever uiState emits a new value.
    val state by model.uiState.collectAsState()
    LegalInfoContent(
        state = state,
        sendIntent = model::accept
    )
}

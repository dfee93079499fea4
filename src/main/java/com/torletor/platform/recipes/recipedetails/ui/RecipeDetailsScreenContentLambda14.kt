/*
 * Lays out the recipe details screen as a scrolling column with the image and the sheet, bottom
 * content under it, and an error layer and app bar drawn over both. The sheet reports its offset
 * and title bounds through two callbacks into remembered state, and the image and app bar read
 * that state, so each report from the sheet recomposes them.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.testTag
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState
import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

internal class RecipeDetailsScreenContentLambda14(
    val viewState: RecipeDetailsViewState,
    val onIntent: (RecipeDetailsIntent) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val scrollState = rememberScrollState()
        // Offset reported by the sheet, shared with the image and the app bar
        val sheetOffset = remember { mutableStateOf(0f) }
        // Bounds reported by the sheet, used by the app bar
        val titleBounds = remember { mutableStateOf<Rect?>(null) }
        // Box stacks its children in order, so DrawError and DrawAppBar, drawn last, appear above
        // the scrolling content.
        Box {
            Column {
                // weight(1f) gives this column the height left over after DrawBottomContent, which
                // keeps the bottom content fixed below the scrolling area.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .weight(1f)
                        .testTag("RecipeBackground"),
                ) {
                    DrawImage(viewState, sheetOffset.value, scrollState)
                    // Both callbacks are remembered once, so the sheet gets the same instances on
                    // every recomposition.
                    DrawSheet(
                        viewState,
                        remember { RecipeDetailsScreenContentLambda15(sheetOffset) },
                        remember { RecipeDetailsScreenContentLambda16(titleBounds) },
                        onIntent,
                    )
                }
                DrawBottomContent(viewState, onIntent)
            }
            DrawError(viewState, onIntent)
            // remember(onIntent) builds a new back callback only when onIntent changes.
            DrawAppBar(
                viewState,
                sheetOffset.value,
                titleBounds.value,
                remember(onIntent) { RecipeDetailsScreenContentLambda17(onIntent) },
            )
        }
    }
}

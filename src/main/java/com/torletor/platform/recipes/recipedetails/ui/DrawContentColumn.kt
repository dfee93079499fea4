/*
 * Renders the recipe detail body as a column with horizontal padding: a top gap, the recipe name
 * heading, a second gap, then either a loading skeleton or the full content. The heading's
 * position is measured on every layout pass and sent to onPositioned as a clipped Rect in root
 * coordinates. carcassColor is held as State and read during composition, so a changing skeleton
 * color triggers recomposition of this column.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState
import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

class DrawContentColumn(
    private val state: RecipeDetailsViewState,
    private val onIntent: (RecipeDetailsIntent) -> Unit,
    private val carcassColor: State<Color>,
    private val onPositioned: (Rect) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Horizontal padding comes from the app dimension set provided through composition locals,
        // not a fixed dp value.
        val appDimens = LocalAppDimens.current
        Column(
            modifier = Modifier
                .padding(horizontal = appDimens.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // remember keyed on onPositioned keeps one BoundsReporter across recompositions and
            // builds a new one only when a different callback arrives, so the modifier gets the
            // same instance each time.
            val onPositionedRect = remember(onPositioned) { BoundsReporter(onPositioned) }

            // The RecipeName test tag lets UI tests locate the heading.
            Texts.H3Bold(
                text = state.recipeName,
                modifier = Modifier
                    .testTag("RecipeName")
                    .onGloballyPositioned(onPositionedRect),
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The name heading is drawn in both branches; only the area below it switches between
            // the skeleton and DrawContent.
            if (state.isLoading) {
                DrawRecipeDetailsCarcass(color = carcassColor.value)
            } else {
                DrawContent(state, onIntent)
            }
        }
    }
}

/*
 * Renders header bars from a sealed set of header descriptions. A caller builds one of the four
 * HeaderType variants and passes it to Header. Header picks the bar height from LocalAppDimens,
 * resolves any colour lambdas during composition, and wraps the matching content composable in
 * Holder. Holder supplies a shaped, test-tagged surface and a fixed-height box. Each content
 * composable fills that box with a ConstraintLayout that places its texts against the parent
 * edges, using spacings from LocalAppDimens.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

object Headers {

    /**
     * Every variant carries the modifier that Holder applies to its inner box. Because the class
     * is sealed, the when in Header can cover every subtype without an else branch.
     */
    sealed class HeaderType(
        val modifier: Modifier
    ) {

        class Header(
            modifier: Modifier = Modifier,
            val title: String
        ) : HeaderType(modifier)

        /**
         * The single descriptionColor is passed to both the title and the description texts. Its
         * default of Color.Unspecified leaves the colour to Text's own defaults.
         */
        class DescriptionHeader(
            val title: String,
            val description: String = "",
            modifier: Modifier = Modifier,
            val descriptionColor: @Composable () -> Color = { Color.Unspecified }
        ) : HeaderType(modifier)

        class TitleHeader(
            val title: String,
            modifier: Modifier = Modifier,
        ) : HeaderType(modifier) {
            // Delegates to the primary constructor, keeping the default modifier.
            constructor(text: String) : this(title = text)
        }

        /**
         * Both colours are composable lambdas because Header invokes them during composition, so
         * they can read composition locals such as theme values.
         */
        class NavigationHeader(
            val title: String,
            val navigation: String,
            val titleColor: @Composable () -> Color = { Color.Unspecified },
            val navigationColor: @Composable () -> Color = { Color.Unspecified },
            modifier: Modifier = Modifier
        ) : HeaderType(modifier)
    }

    @Composable
    fun Header(
        type: HeaderType
    ) {
        // Three variants use headerHeight, but TitleHeader uses smallHeaderHeight. A new
        // HeaderType subtype needs its own branch here, or the when stops compiling.
        when (type) {
            is HeaderType.DescriptionHeader -> Holder(
                height = LocalAppDimens.current.headerHeight,
                modifier = type.modifier,
                content = {
                    DescriptionContent(
                        title = type.title,
                        description = type.description,
                        color = type.descriptionColor()
                    )
                }
            )

            is HeaderType.Header -> Holder(
                height = LocalAppDimens.current.headerHeight,
                modifier = type.modifier,
                content = {
                    HeaderContent(title = type.title)
                }
            )

            is HeaderType.NavigationHeader -> Holder(
                height = LocalAppDimens.current.headerHeight,
                modifier = type.modifier,
                content = {
                    NavigationContent(
                        title = type.title,
                        navigation = type.navigation,
                        titleColor = type.titleColor(),
                        navigationColor = type.navigationColor()
                    )
                }
            )

            is HeaderType.TitleHeader -> Holder(
                height = LocalAppDimens.current.smallHeaderHeight,
                modifier = type.modifier,
                content = {
                    TitleContent(title = type.title)
                }
            )
        }
    }

    @Composable
    fun Holder(
        height: Dp,
        modifier: Modifier,
        content: @Composable () -> Unit
    ) {
        // Every header shares the same "Title" test tag, whatever its variant. The surface takes
        // the shape from buttonShape, and its transparent colours leave the colouring to the
        // texts.
        Surface(
            modifier = Modifier.testTag("Title"),
            shape = LocalAppShapes.current.buttonShape,
            elevation = 0.dp,
            color = Color.Unspecified,
            contentColor = Color.Unspecified
        ) {
            // The caller's modifier and the header height apply to the inner content, not the surface
            Box(modifier = modifier.height(height)) {
                content()
            }
        }
    }

    @Composable
    fun HeaderContent(
        title: String
    ) {
        val dimensions = LocalAppDimens.current

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val titleRef = createRef()
            Text(
                title,
                Modifier.constrainAs(titleRef) {
                    // Only the horizontal edge is constrained, so ConstraintLayout places the
                    // title at the top of the box, largeSpacing in from the start.
                    start.linkTo(parent.start, dimensions.largeSpacing)
                }
            )
        }
    }

    @Composable
    fun DescriptionContent(
        title: String,
        description: String,
        color: Color,
    ) {
        val dimensions = LocalAppDimens.current
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (titleRef, descriptionRef) = createRefs()
            Text(
                title,
                Modifier.constrainAs(titleRef) {
                    // The title sits largeSpacing below the top. Unlike the other layouts, this
                    // one has no start margin.
                    top.linkTo(parent.top, dimensions.largeSpacing)
                    start.linkTo(parent.start)
                },
                color = color
            )
            Text(
                description,
                Modifier.constrainAs(descriptionRef) {
                    // The description stacks directly under the title with no gap. It shares the
                    // title's start edge, so both lines are left-aligned.
                    top.linkTo(titleRef.bottom, 0.dp)
                    start.linkTo(parent.start)
                },
                color = color
            )
        }

    }

    @Composable
    fun TitleContent(
        title: String
    ) {
        val dimensions = LocalAppDimens.current

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // The single-element destructuring takes only the first reference from createRefs.
            val (titleRef) = createRefs()
            Text(
                title,
                Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start, dimensions.largeSpacing)
                    // TitleContent uses the smaller top offset to match the shorter
                    // smallHeaderHeight chosen in Header.
                    top.linkTo(parent.top, dimensions.smallSpacing)
                }
            )
        }
    }

    @Composable
    fun NavigationContent(
        title: String,
        navigation: String,
        titleColor: Color,
        navigationColor: Color
    ) {
        val dimensions = LocalAppDimens.current

        // This extra tag lets tests find the navigation layout inside the surface tagged "Title".
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .testTag("NavigationContent")
        ) {
            val (titleRef, navigationRef) = createRefs()

            Text(
                title,
                Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start, dimensions.largeSpacing)
                },
                color = titleColor
            )
            Text(
                navigation,
                Modifier.constrainAs(navigationRef) {
                    // The title is pinned to the start and the navigation text to the end, each
                    // inset by largeSpacing. Neither text is linked to the other, and neither has
                    // a vertical constraint.
                    end.linkTo(parent.end, dimensions.largeSpacing)
                },
                color = navigationColor
            )
        }
    }
}

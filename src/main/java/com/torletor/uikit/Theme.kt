/*
 * Builds the app's Compose theme from PlatformPaletteContainer. UIKitTheme reads the current
 * palette and picks dimensions by screen width. It then nests providers so content can read
 * colors, strings, drawables, fonts, shapes and dimensions through composition locals, with
 * MaterialTheme innermost. The Theme object reads those locals back inside composables. Each local
 * has a default, so reads outside UIKitTheme fall back to the container's current palette or the
 * package-level resource sets, and the palette is fetched again only when the container's revision
 * flow changes.
 */
package com.torletor.uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.torletor.platform.palette.PlatformColors
import com.torletor.uikit.resources.Dimensions
import com.torletor.uikit.resources.Fonts
import com.torletor.uikit.resources.Shapes
import android.content.res.Configuration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.resources.Typography
import com.torletor.uikit.resources.dimensions
import com.torletor.uikit.resources.fonts
import com.torletor.uikit.resources.shapes

object Theme {
    val colors: PlatformColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    /**
     * Inside UIKitTheme this is the narrow-screen set when screenWidthDp is at most 360, otherwise
     * the default set.
     */
    val dimens: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalAppDimens.current

    val fonts: Fonts
        @Composable
        @ReadOnlyComposable
        get() = LocalAppFonts.current

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalAppShapes.current
}

/**
 * Static locals: a default is computed from the container only when a read finds no provider, and
 * changing a provided value recomposes the whole provided subtree rather than only the readers.
 */
val LocalAppColors = staticCompositionLocalOf { PlatformPaletteContainer.get().lightColors }
/**
 * Theme has no accessor for strings or drawables; UIKitTheme provides both from the same palette
 * object as the colors.
 */
val LocalAppStrings = staticCompositionLocalOf { PlatformPaletteContainer.get().strings }
val LocalAppDrawables =
    staticCompositionLocalOf { PlatformPaletteContainer.get().drawables }
val LocalAppDimens = staticCompositionLocalOf { dimensions }
val LocalAppShapes = staticCompositionLocalOf { shapes }
val LocalAppFonts = staticCompositionLocalOf { fonts }

/**
 * Provides a palette to LocalAppColors for content; UIKitTheme uses it for the light palette, and
 * nesting it again overrides colors for a subtree.
 */
@Composable
fun ProvideAppColors(
    colors: PlatformColors,
    content: @Composable () -> Unit
) {
    // remember keyed on colors returns the same instance until a different colors argument
    // arrives.
    val colorPalette = remember(colors) { colors }
    CompositionLocalProvider(
        LocalAppColors provides colorPalette,
        content = content
    )
}

@Composable
fun ProvideDimens(
    dimensions: Dimensions,
    content: @Composable () -> Unit
) {
    // remember(dimensions) keeps the stored value while the key stays equal and takes the new
    // argument when it changes.
    val dimensionSet = remember(dimensions) { dimensions }
    CompositionLocalProvider(
        LocalAppDimens provides dimensionSet,
        content = content
    )
}

@Composable
fun ProvideFonts(
    fonts: Fonts,
    content: @Composable () -> Unit
) {
    // Unkeyed remember: the fonts value from the first composition is kept on later recompositions
    // of this call, and ProvideShapes behaves the same way.
    val fontPalette = remember { fonts }
    CompositionLocalProvider(
        LocalAppFonts provides fontPalette,
        content = content
    )
}

@Composable
fun ProvideShapes(
    shapes: Shapes,
    content: @Composable () -> Unit
) {
    val shapesSet = remember { shapes }
    CompositionLocalProvider(
        LocalAppShapes provides shapesSet,
        content = content
    )
}

@Composable
fun UIKitTheme(
    darkTheme: Boolean = LocalConfiguration.current.uiMode and
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) {
    // Recompose theme if palette revision number changed.
    val revision by PlatformPaletteContainer.revision.collectAsState()
    // collectAsState subscribes to revision, so a new revision recomposes this function and the
    // keyed remember calls get() again; between revisions the same palette object is reused.
    val palette = remember(revision) { PlatformPaletteContainer.get() }

    val lightColors = palette.lightColors

    // Dark theme is not supported; light colors are always used.
    val colors = lightColors(
        primary = lightColors.mainPrimary,
        primaryVariant = lightColors.accentBlue,
        secondary = lightColors.backgroundSecondary,
        background = lightColors.backgroundPrimary,
    )

    // Width comes from LocalConfiguration, so a configuration change such as rotation recomposes
    // with a new screenWidthDp and can switch the dimension set.
    val configuration = LocalConfiguration.current
    // Starts from the default dimensions set, which is replaced only for narrow screens; for
    // example, screenWidthDp 360 takes the compact branch and 361 keeps the default.
    var dimens = dimensions
    // Narrow screens get a compact horizontal product preview.
    if (configuration.screenWidthDp <= 360) {
        // Values are positional, so their order must match the HorizontalProductPreview
        // constructor parameters; swapping two Dp values would still compile.
        val horizontalProductPreview =
            Dimensions.HorizontalProductPreview(
                138.dp,
                167.dp,
                88.dp,
                53.dp,
                56.dp,
                8.dp,
                64.dp,
                6.dp,
                8.dp,
                8.dp,
                13.dp,
                4.dp,
                14.dp,
                20.dp,
                17.dp,
                14.dp,
                28.dp,
                29.dp,
                32.dp,
                8.dp,
                100.dp,
                18.dp,
                12.dp,
                4.dp,
                26.5.dp,
                33.dp,
                12.dp,
                3.dp,
                66.dp,
                29.dp
            )

        // Every field is copied from the default set except horizontalProductPreview. A field added to Dimensions
        // must also be listed here, or narrow screens will not get it.
        dimens = Dimensions(
            extraSmallSpacing = dimens.extraSmallSpacing,
            smallSpacing = dimens.smallSpacing,
            mediumSpacing = dimens.mediumSpacing,
            largeSpacing = dimens.largeSpacing,
            buttonHeight = dimens.buttonHeight,
            miniButtonWidth = dimens.miniButtonWidth,
            miniButtonHeight = dimens.miniButtonHeight,
            buttonFontSize = dimens.buttonFontSize,
            miniButtonFontSize = dimens.miniButtonFontSize,
            secondaryButtonBorder = dimens.secondaryButtonBorder,
            buttonLoaderSize = dimens.buttonLoaderSize,
            miniButtonLoaderSize = dimens.miniButtonLoaderSize,
            loaderStrokeWidth = dimens.loaderStrokeWidth,
            cellButtonWithTitleHeight = dimens.cellButtonWithTitleHeight,
            cellButtonWithSubtitleHeight = dimens.cellButtonWithSubtitleHeight,
            cellButtonWithDoubleSubtitleHeight = dimens.cellButtonWithDoubleSubtitleHeight,
            cellButtonTextWidth = dimens.cellButtonTextWidth,
            cellButtonTextWithIconWidth = dimens.cellButtonTextWithIconWidth,
            cellButtonIconSize = dimens.cellButtonIconSize,
            textInputHeight = dimens.textInputHeight,
            miniTextInputWidth = dimens.miniTextInputWidth,
            textInputElementsMaxWidth = dimens.textInputElementsMaxWidth,
            miniTextInputElementsMaxWidth = dimens.miniTextInputElementsMaxWidth,
            textInputElementsMaxWidthLocked = dimens.textInputElementsMaxWidthLocked,
            miniTextInputElementsMaxWidthLocked = dimens.miniTextInputElementsMaxWidthLocked,
            headerHeight = dimens.headerHeight,
            smallHeaderHeight = dimens.smallHeaderHeight,
            headerNavigationWidth = dimens.headerNavigationWidth,
            snackbarSwipeWidth = dimens.snackbarSwipeWidth,
            cellHeightWithTitle = dimens.cellHeightWithTitle,
            cellHeightWithTitleAndAdvertising = dimens.cellHeightWithTitleAndAdvertising,
            cellHeightWithDoubleTitle = dimens.cellHeightWithDoubleTitle,
            cellHeightWithSubtitle = dimens.cellHeightWithSubtitle,
            cellHeightWithDoubleSubtitle = dimens.cellHeightWithDoubleSubtitle,
            cellHeightWithSubtitleLabeled = dimens.cellHeightWithSubtitleLabeled,
            cellHeightWithDoubleSubtitleLabeled = dimens.cellHeightWithDoubleSubtitleLabeled,
            headerDescriptionWidth = dimens.headerDescriptionWidth,
            iconsMediumSize = dimens.iconsMediumSize,
            iconsLargeSize = dimens.iconsLargeSize,
            searchHeight = dimens.searchHeight,
            searchLoaderSize = dimens.searchLoaderSize,
            searchLoaderWidth = dimens.searchLoaderWidth,
            batteryButtonWidth = dimens.batteryButtonWidth,
            batteryButtonHeight = dimens.batteryButtonHeight,
            floatingButtonHeight = dimens.floatingButtonHeight,
            informerSize = dimens.informerSize,
            elevationDefault = dimens.elevationDefault,
            iconPadding = dimens.iconPadding,
            catalogPreviewImageSize = dimens.catalogPreviewImageSize,
            verticalProductPreview = dimens.verticalProductPreview,
            horizontalProductPreview = horizontalProductPreview,
            privilegesProductPreview = dimens.privilegesProductPreview,
            bigHorizontalProductPreview = dimens.bigHorizontalProductPreview,
            tabbarHeight = dimens.tabbarHeight,
            tabbarElevation = dimens.tabbarElevation,
            stickyBottomBarHeight = dimens.stickyBottomBarHeight,
            paddingDimensions = dimens.paddingDimensions,
            roundedCorners = dimens.roundedCorners,
            spaceBetween = dimens.spaceBetween,
            errorPaddingQrCodeNonClickAreaLarge = dimens.errorPaddingQrCodeNonClickAreaLarge,
            cornerRadius = dimens.cornerRadius,
            hugeSpacing = dimens.hugeSpacing,
            placeholderSize = dimens.placeholderSize,
            orderStatusTopSpace = dimens.orderStatusTopSpace
        )
    }

    // Add palettes to `compositionLocalProvider`
    CompositionLocalProvider(
        LocalAppStrings provides palette.strings,
        LocalAppDrawables provides palette.drawables
    ) {
        // Nesting order puts strings and drawables outermost, then fonts, shapes, dimensions and
        // colors, so content sees all of them plus MaterialTheme's values.
        ProvideFonts(
            fonts = fonts
        ) {
            ProvideShapes(
                shapes = shapes
            ) {
                // Receives dimens, which is either the default set or the narrow-screen copy built
                // above.
                ProvideDimens(
                    dimensions = dimens
                ) {
                    // LocalAppColors gets the full platform palette, while MaterialTheme below
                    // gets only the four Material slots mapped from it; the other Material slots
                    // keep the lightColors() defaults.
                    ProvideAppColors(
                        colors = lightColors
                    ) {
                        // Typography is the resource object imported from uikit.resources, not the
                        // Theme.fonts local.
                        MaterialTheme(
                            colors = colors,
                            typography = Typography,
                            content = content
                        )
                    }
                }
            }
        }
    }
}

package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.drawings.ButtonDefaults
import com.torletor.uikit.drawings.ButtonDrawing
import com.torletor.uikit.drawings.OutlinedButtonDrawing

/**
 * Collection of button composable components.
 * Provides primary, secondary, mini, huge and navigation bar button variants with shared styling.
 */
object Buttons {

    /**
     * Primary button component that picks the active, huge or disabled variant.
     * Mini buttons use the compact dimensions and footnote text styling.
     *
     * @param modifier Modifier applied to the button
     * @param isLoading Whether the button is in a loading state
     * @param isMini Whether to use the mini variant styling
     */
    @Composable
    fun PrimaryButton(
        modifier: Modifier = Modifier,
        text: String,
        color: Color = LocalAppColors.current.mainPrimary,
        isLoading: Boolean = false,
        isMini: Boolean = false,
        onClick: () -> Unit = {},
        isActive: Boolean = true,
        contentModifier: Modifier = Modifier,
        fillWidth: Boolean = false,
        isHuge: Boolean = false,
        maxLines: Int = 2,
        contentPadding: PaddingValues = ButtonDefaults.ContentPadding
    ) {
        // The active flag is checked first, so a disabled button never shows a loader or calls
        // onClick, whatever isLoading and onClick hold. Disabled buttons also ignore color,
        // maxLines and contentPadding.
        if (isActive) {
            // When active, isHuge wins over isMini. The huge variant also ignores maxLines and
            // contentPadding.
            if (isHuge) {
                ActiveHugePrimaryButton(
                    text = text,
                    backgroundColor = color,
                    isLoading = isLoading,
                    contentModifier = contentModifier,
                    onClick = onClick,
                    fillWidth = fillWidth,
                    modifier = modifier
                )
            } else {
                ActivePrimaryButton(
                    modifier = modifier,
                    text = text,
                    color = color,
                    isLoading = isLoading,
                    isMini = isMini,
                    contentModifier = contentModifier,
                    onClick = onClick,
                    fillWidth = fillWidth,
                    maxLines = maxLines,
                    contentPadding = contentPadding
                )
            }
        } else {
            // Unlike the active branch, the disabled branch passes both isMini and isHuge and lets
            // the callee pick the precedence.
            DisabledPrimaryButton(
                modifier = modifier,
                text = text,
                isMini = isMini,
                contentModifier = contentModifier,
                fillWidth = fillWidth,
                isHuge = isHuge
            )
        }
    }

    /**
     * Navigation bar button that anchors to the bottom of the box with elevation and rounded top corners.
     *
     * @param isLoading Whether to show loading state
     * @param onClick Callback when button is clicked
     * @param isMini Whether to show the primary button instead of the secondary one
     */
    @Composable
    fun NavBarAnchorButton(
        text: String,
        isLoading: Boolean = false,
        onClick: () -> Unit,
        isMini: Boolean = true
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {

        // Order matters here. The shadow and background share one shape, so the shadow follows the
        // rounded top corners and the square bottom edge. Padding comes after the background, so
        // the background colour fills the spacing around the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    14.dp,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .padding(LocalAppDimens.current.largeSpacing)
        ) {

            // isMini picks primary versus secondary only. Neither call passes isMini, so both
            // buttons get their regular, non-mini sizing.
            if (isMini) {

                PrimaryButton(
                    text = text,
                    isLoading = isLoading,
                    onClick = onClick
                )

            } else {

                SecondaryButton(
                    text = text,
                    isLoading = isLoading,
                    onClick = onClick
                )

            }

        }

        }
    }

    /**
     * Secondary button component with a transparent background by default and an optional border outline.
     * Adapts size based on isMini parameter.
     *
     * @param modifier Main Modifier
     * @param isLoading Whether the button is in a loading state
     * @param isMini Whether to use the mini variant styling
     */
    @Composable
    fun SecondaryButton(
        modifier: Modifier = Modifier,
        text: String = "",
        secondText: String = "",
        thirdText: String = "",
        isLoading: Boolean = false,
        color: Color = Color.Transparent,
        hasBorder: Boolean = true,
        isMini: Boolean = false,
        fillWidth: Boolean = false,
        isHuge: Boolean = false,
        onClick: () -> Unit = {},
        enabled: Boolean = true,
    ) {
        // isHuge never reaches the dimensions here. A huge secondary button gets standard sizing
        // and differs only in its content.
        val dimensions = if (isMini) {
            MiniButtonDimensions(fillWidth)
        } else {
            // fillWidth is passed on as flexWidth, so true keeps only the height and lets the
            // width follow the content. False fills the available width.
            StandardButtonDimensions(flexWidth = fillWidth)
        }

        // The border uses the same shape as the drawing, so the outline follows the button's
        // corners. It is chained after the size modifier, so it is drawn within the sized bounds.
        val borderModifier =
            if (hasBorder) Modifier.border(
                width = LocalAppDimens.current.secondaryButtonBorder,
                color = LocalAppColors.current.mainDisable,
                shape = LocalAppShapes.current.buttonShape
            ) else Modifier

        OutlinedButtonDrawing(
            modifier = modifier
                .then(dimensions.sizeModifier())
                .then(borderModifier),
            onClick = onClick,
            enabled = enabled,
            loading = isLoading,
            shape = LocalAppShapes.current.buttonShape,
            contentModifier = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color,
                contentColor = LocalAppColors.current.mainPrimary
            )
        ) {
            // Branch order sets precedence: loading first, then mini, then huge. A huge button
            // that is loading or mini never shows its two texts.
            when {
                isLoading -> ButtonLoader(
                    dimensions = dimensions,
                    color = LocalAppColors.current.mainPrimary
                )

                isMini -> Texts.Footnote1Bold(
                    text = text,
                    color = LocalAppColors.current.mainPrimary,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )

                // The huge variant shows secondText and thirdText and ignores text. With the
                // defaults, all three strings are empty.
                isHuge -> TwoTextsWithOverflowForDates(
                    firstText = secondText,
                    secondText = thirdText
                )
                else -> Texts.Headline(
                    text = text,
                    color = LocalAppColors.current.mainPrimary,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }
        }
    }

    /**
     * Active primary button with filled background and no border.
     * Supports loading state and different size variants.
     *
     * @param text Button label text
     * @param color ButtonColor
     * @param isLoading Whether to show loading indicator instead of text
     * @param isMini Whether to use mini variant sizing
     * @param onClick Callback when button is pressed
     * @param fillWidth Whether button width should adapt to content instead of filling available width
     * @param maxLines Maximum number of lines of the regular-size label
     */
    @Composable
    private fun ActivePrimaryButton(
        modifier: Modifier,
        text: String,
        color: Color,
        isLoading: Boolean,
        isMini: Boolean,
        contentModifier: Modifier,
        onClick: () -> Unit,
        fillWidth: Boolean,
        maxLines: Int,
        contentPadding: PaddingValues
    ) {
        val dimensions = if (isMini) {
            MiniButtonDimensions(fillWidth)
        } else {
            StandardButtonDimensions(flexWidth = fillWidth)
        }

        ButtonDrawing(
            modifier = modifier.then(dimensions.sizeModifier()),
            onClick = onClick,
            isLoading = isLoading,
            shape = LocalAppShapes.current.buttonShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color,
                contentColor = LocalAppColors.current.backgroundPrimary
            ),
            contentPadding = contentPadding
        ) {
            // The loader and labels use textTertiary explicitly, so the textColor passed in the
            // colors above does not decide their colour.
            when {
                isLoading -> ButtonLoader(
                    dimensions = dimensions,
                    color = LocalAppColors.current.textTertiary
                )
                // The mini label is always capped at 2 lines. Only the regular label honours
                // maxLines.
                isMini -> Texts.Footnote1Bold(
                    text = text,
                    color = LocalAppColors.current.textTertiary,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
                else -> Texts.Headline(
                    text = text,
                    color = LocalAppColors.current.textTertiary,
                    textAlign = TextAlign.Center,
                    maxLines = maxLines
                )
            }
        }
    }

    /**
     * Disabled primary button with muted colors and no interaction.
     *
     * @param text Button label text
     * @param isMini Whether to use mini variant sizing
     * @param fillWidth Whether button width should adapt to content instead of filling available width
     * @param isHuge Whether to use disabled huge button variant
     */
    @Composable
    private fun DisabledPrimaryButton(
        modifier: Modifier,
        text: String,
        isMini: Boolean,
        contentModifier: Modifier,
        fillWidth: Boolean,
        isHuge: Boolean
    ) {
        // Mini is checked before huge, so a disabled button with both flags gets mini sizing. It
        // still gets the huge padding and a mini label.
        val buttonDimensions = when {
            isMini -> MiniButtonDimensions(fillWidth)
            isHuge -> HugeButtonDimensions(fillWidth)
            else -> StandardButtonDimensions(flexWidth = fillWidth)
        }

        var resultModifier: Modifier = modifier
        
        // The huge variant adds its own spacing to the given modifier
        resultModifier = if (isHuge) {
            // This padding is chained before the size modifier, so it lies outside the button. For
            // example, with fill width the button spans the parent width minus mediumSpacing and
            // largeSpacing, and the total height is largeSpacing plus buttonHeight. No bottom
            // padding is added.
            modifier.padding(
                top = LocalAppDimens.current.largeSpacing,
                start = LocalAppDimens.current.mediumSpacing,
                end = LocalAppDimens.current.largeSpacing
            )
        } else resultModifier

        // Both the normal and the disabled colours are set to the same values, so the look does
        // not depend on which pair ButtonDrawing applies when enabled is false.
        ButtonDrawing(
            modifier = resultModifier.then(buttonDimensions.sizeModifier()),
            onClick = {},
            enabled = false,
            shape = LocalAppShapes.current.buttonShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = LocalAppColors.current.mainDisable,
                contentColor = LocalAppColors.current.backgroundPrimary,
                disabledBackgroundColor = LocalAppColors.current.mainDisable,
                disabledContentColor = LocalAppColors.current.backgroundPrimary
            )
        ) {
            // There is no loading branch here, because a disabled button never shows the loader.
            if (isMini) {
                Texts.Footnote1Bold(
                    text = text,
                    color = LocalAppColors.current.textTertiary,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            } else {
                Texts.Headline(
                    text = text,
                    color = LocalAppColors.current.textTertiary,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }

        }
    }

    /**
     * Huge active button for primary calls to action.
     *
     * @param text Button label text
     * @param backgroundColor Background color of the button
     * @param isLoading Whether to show loading indicator instead of text
     * @param onClick Callback when button is pressed
     * @param fillWidth Whether button width should adapt to content instead of filling available width
     * @param modifier Modifier applied to the button
     */
    @Composable
    private fun ActiveHugePrimaryButton(
        text: String,
        backgroundColor: Color,
        isLoading: Boolean,
        contentModifier: Modifier,
        onClick: () -> Unit,
        fillWidth: Boolean,
        modifier: Modifier
    ) {
        // Huge sizing is always used, whatever the caller's mini setting.
        val dimensions = HugeButtonDimensions(flexWidth = fillWidth)

        // As in the disabled huge path, the caller's modifier is kept here, but no extra padding
        // is added.
        ButtonDrawing(
            modifier = modifier.then(dimensions.sizeModifier()),
            onClick = onClick,
            isLoading = isLoading,
            shape = LocalAppShapes.current.buttonShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = LocalAppColors.current.backgroundPrimary
            )
        ) {
            // A loading state replaces the label entirely, so text is not rendered while loading.
            if (isLoading) {
                ButtonLoader(
                    dimensions = dimensions,
                    color = LocalAppColors.current.textTertiary
                )
            } else {
                Texts.Headline(
                    text = text,
                    color = LocalAppColors.current.textTertiary,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }
        }
    }

    /**
     * Circular progress indicator for button loading states.
     * Its size comes from the dimensions of the button it represents.
     *
     * @param dimensions Size configuration matching the button
     * @param color Color of the progress indicator
     */
    @Composable
    private fun ButtonLoader(dimensions: ButtonDimensions, color: Color) {
        // The loader size follows the button variant: mini buttons use miniButtonLoaderSize, and
        // standard and huge buttons use buttonLoaderSize.
        CircularProgressIndicator(
            modifier = Modifier.size(dimensions.loaderSize()),
            color = color,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    }

    /**
     * Interface for button dimension configuration.
     * Implemented by the different button size variants.
     */
    internal interface ButtonDimensions {

        /**
         * Calculates the size modifier for the button based on current configuration.
         *
         * @return Modifier with appropriate size constraints
         */
        @Composable
        fun sizeModifier(): Modifier

        /**
         * Returns the appropriate loader size for this button variant.
         *
         * @return Size in density pixels for the loading indicator
         */
        @Composable
        fun loaderSize(): Dp
    }

    /**
     * Huge button dimensions.
     *
     * @property flexWidth Whether button width should adapt to content vs fill width
     */
    internal class HugeButtonDimensions(val flexWidth: Boolean) : ButtonDimensions{

        @Composable
        override fun sizeModifier(): Modifier {
            // The huge size currently matches the standard size: the same buttonHeight and the
            // same width rule.
            return if (flexWidth){
                Modifier
                    .height(LocalAppDimens.current.buttonHeight)
            } else {
                Modifier
                    .fillMaxWidth()
                    .height(LocalAppDimens.current.buttonHeight)
            }
        }

        @Composable
        override fun loaderSize(): Dp = LocalAppDimens.current.buttonLoaderSize
    }

    /**
     * Standard button dimensions.
     *
     * @property flexWidth Whether button width should adapt to content vs fill width
     */
    internal class StandardButtonDimensions(val flexWidth: Boolean) : ButtonDimensions {
        /**
         * Height is always fixed to buttonHeight. Only the width depends on flexWidth.
         */
        @Composable
        override fun sizeModifier(): Modifier {
            return if (flexWidth){
                Modifier
                    .height(LocalAppDimens.current.buttonHeight)
            } else {
                Modifier
                    .fillMaxWidth()
                    .height(LocalAppDimens.current.buttonHeight)
            }
        }

        @Composable
        override fun loaderSize(): Dp = LocalAppDimens.current.buttonLoaderSize
    }

    /**
     * Mini button dimensions, the smallest button size.
     *
     * @property flexWidth Whether button width should adapt to content vs use the fixed mini width
     */
    internal class MiniButtonDimensions(val flexWidth: Boolean) : ButtonDimensions {

        @Composable
        override fun sizeModifier(): Modifier {
            // Without flexWidth, a mini button gets the fixed miniButtonWidth instead of filling
            // the parent, unlike the standard and huge sizes.
            return if (flexWidth){
                Modifier
                    .height(LocalAppDimens.current.miniButtonHeight)
            } else {
                Modifier
                    .width(LocalAppDimens.current.miniButtonWidth)
                    .height(LocalAppDimens.current.miniButtonHeight)
            }
        }

        /**
         * This is the only variant with its own loader size, which keeps the indicator within the
         * shorter miniButtonHeight.
         */
        @Composable
        override fun loaderSize(): Dp = LocalAppDimens.current.miniButtonLoaderSize
    }

}

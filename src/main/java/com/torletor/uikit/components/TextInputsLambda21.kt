/*
 * Draws one line text input as a column: a full-width box holding the field and a trailing slot,
 * then an optional hint below it. All inputs come in through the constructor and invoke only reads
 * them. The one exception is focused, a shared MutableState. It is handed as the state object to
 * Input, and its current value goes to Title and Placeholder. invoke also reads it for the border
 * and the trailing slot, so the field's parts react to one focus flag.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

/**
 * Content of a line text input: the bordered field with title, input and placeholder,
 * the trailing slot (loader, lock, icon or custom content) and an optional hint below.
 */
internal class TextInputsLambda21(
    private val color: Color?,
    private val showTrailing: Boolean,
    private val shape: Shape,
    private val isEnabled: Boolean,
    private val focusRequester: FocusRequester,
    private val name: String,
    private val heightType: Int,
    private val focused: MutableState<Boolean>,
    private val hasHint: Boolean,
    private val hint: CharSequence,
    private val hintColor: Color,
    private val title: String,
    private val isRequired: Boolean,
    private val value: TextFieldValue,
    private val titleColor: Color?,
    private val isTitleActive: Boolean,
    private val trailingContent: (@Composable () -> Unit)?,
    private val rightIcon: TextInputs.RightIcon?,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val singleLine: Boolean,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val visualTransformation: VisualTransformation,
    private val placeholder: String,
    private val isLoading: Boolean?,
    private val showMoreActions: Boolean
) {
    /**
     * Everything runs inside with(TextInputs), so helpers such as getBackgroundColor,
     * heightModifier, Title, Loader and the Hint extension resolve against TextInputs. The gap
     * between the field box and the hint is LocalAppDimens.smallSpacing.
     */
    @Composable
    operator fun invoke() = with(TextInputs) {
        Column(
            modifier = Modifier
                .background(Color.Unspecified),
            verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing, Alignment.Top)
        ) {
            // Remembered so the same interaction source survives recomposition. It goes to
            // clickable with a null indication, so a tap gives no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // The whole box is clickable only while isEnabled is true, and a click just moves
            // focus to the input through focusRequester. A tap on the title or padding therefore
            // still focuses the field. The background uses getBackgroundColor(showTrailing)
            // whenever color is null.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color ?: getBackgroundColor(showTrailing), shape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = isEnabled,
                        onClick = { focusRequester.requestFocus() }
                    )
                    .onGloballyPositioned { name }
                    .testTag("LineTextInput")
                    .then(heightModifier(heightType))
                    .then(
                        if (focused.value || showTrailing) {
                            // A border appears only while the field is focused or showTrailing is
                            // set. showTrailing decides the colour, so a focused field with
                            // showTrailing true gets accentRed. The border uses the theme
                            // buttonShape, not the shape parameter used for the background.
                            Modifier.border(
                                width = 1.dp,
                                color = if (showTrailing) LocalAppColors.current.accentRed else LocalAppColors.current.textInput,
                                shape = LocalAppShapes.current.buttonShape
                            )
                        } else Modifier
                    )
            ) {
                Row {
                    // Title, Input and Placeholder sit in this one Box, so they are drawn over
                    // each other. weight(1f) gives the Box all the row width the trailing slot
                    // leaves.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        // Title receives the focus flag, the label built by getTitle from title
                        // and isRequired, and the current text. With these it can depend on both
                        // focus and emptiness.
                        Title(
                            focused.value,
                            getTitle(
                                title,
                                isRequired
                            ),
                            value.annotatedString.text,
                            showTrailing,
                            isEnabled,
                            titleColor,
                            isTitleActive
                        )
                        // The last two arguments tell Input whether the trailing content and the
                        // right icon are absent.
                        Input(
                            value,
                            onValueChange,
                            heightType,
                            focusRequester,
                            focused,
                            singleLine,
                            isEnabled,
                            keyboardOptions,
                            keyboardActions,
                            visualTransformation,
                            trailingContent == null,
                            rightIcon == null
                        )
                        // Placeholder gets the current text, focus and enabled state along with
                        // its own string.
                        Placeholder(
                            placeholder,
                            value.annotatedString.text,
                            focused.value,
                            isEnabled
                        )
                    }
                    Box(
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .align(Alignment.CenterVertically)
                    ) {
                        // The first matching branch wins. Loading comes first, then trailing
                        // content when showMoreActions is set, then a lock for a disabled field,
                        // then the right icon. Example: enabled, isLoading null, showMoreActions
                        // false, with both rightIcon and trailingContent set, shows only the icon.
                        when {
                            isLoading == true -> Loader()
                            showMoreActions && trailingContent != null -> trailingContent.invoke()
                            !isEnabled -> Lock()
                            rightIcon != null -> RightIcon(rightIcon)
                            // This branch is reached only when rightIcon is null. trailingContent
                            // shows whenever it is present, focused or not. A focused field
                            // without it draws nothing because of the safe call.
                            focused.value || trailingContent != null -> trailingContent?.invoke()
                            else -> Unit
                        }
                    }
                }
            }
            // The hint is drawn below the box only when hasHint is true, using hintColor.
            if (hasHint) {
                hint.Hint(hintColor)
            }
        }
    }
}

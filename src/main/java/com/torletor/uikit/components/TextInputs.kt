/*
 * Compose text-field components that share one layout. The String overloads keep a remembered
 * TextFieldValue so the cursor survives recomposition, then delegate to the TextFieldValue
 * overloads. Those pick a hint color and line limit and call TextInput. TextInput stacks Title,
 * Placeholder, Input and a trailing row in one Box, with a hint or counter below. The caller's
 * `state` MutableState<Boolean> carries focus: Input's onFocusChanged writes it, and Title,
 * Placeholder and Input's transformation choice read it. ReadOnlyTextInput reuses Title,
 * Placeholder and Hint but draws the value as plain text behind a click handler.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.styles.inputTextStyle
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Namespace for the text input composables and their shared helpers; nothing here holds state, so
 * all state lives in the callers' remembered values.
 */
object TextInputs {
    /**
     * Trailing icon description used by TextInput's end row; a null tint falls back to
     * LocalAppColors textInput in the RightIcon composable.
     */
    class RightIcon(
        val painter: Painter,
        val onClick: () -> Unit,
        val tint: Color?
    )

    /**
     * Multi-line text input working with a plain string value.
     * The cursor position is kept in a remembered [TextFieldValue].
     */
    @Composable
    fun MultilineLineTextInput(
        modifier: Modifier = Modifier,
        value: String,
        title: String,
        hint: String = "",
        showHint: Boolean = hint.isNotEmpty(),
        hintSecondary: Boolean,
        placeholder: String = "",
        onValueChange: (String) -> Unit,
        options: KeyboardOptions = KeyboardOptions.Default,
        enabled: Boolean = true,
        requester: FocusRequester = remember { FocusRequester() },
        transformation: VisualTransformation = VisualTransformation.None,
        state: MutableState<Boolean> = remember { mutableStateOf(false) }
    ) {
        // remember has no key, so `value` only seeds the initial cursor, placed at the end: for
        // "abc" that is TextRange(3, 3).
        val fieldValue = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length, value.length))) }
        // Runs on every recomposition so the caller's string always wins as the text, while the
        // selection left by the last edit is kept.
        fieldValue.value = fieldValue.value.copy(text = value)
        // The inner callback stores the whole TextFieldValue first, keeping the cursor for the
        // next recomposition, and only then hands the plain text to the caller.
        MultilineLineTextInput(
            modifier = modifier,
            value = fieldValue.value,
            title = title,
            hint = hint,
            showHint = showHint,
            hintSecondary = hintSecondary,
            placeholder = placeholder,
            onValueChange = { fieldValue.value = it; onValueChange(it.text) },
            options = options,
            enabled = enabled,
            requester = requester,
            transformation = transformation,
            state = state
        )
    }

    /**
     * Text input that can show its value in several lines.
     */
    @Composable
    fun MultilineLineTextInput(
        modifier: Modifier = Modifier,
        value: TextFieldValue,
        title: String,
        hint: String,
        showHint: Boolean = hint.isNotEmpty(),
        highlighted: Boolean = false,
        hintSecondary: Boolean,
        placeholder: String = "",
        onValueChange: (TextFieldValue) -> Unit,
        options: KeyboardOptions = KeyboardOptions.Default,
        actions: KeyboardActions = KeyboardActions.Default,
        enabled: Boolean = true,
        requester: FocusRequester = remember { FocusRequester() },
        transformation: VisualTransformation = VisualTransformation.None,
        state: MutableState<Boolean> = remember { mutableStateOf(false) }
    ) {
        // Order sets precedence: highlighted=true with hintSecondary=true still gives accentRed;
        // secondary text color applies only when not highlighted.
        val hintColor = when {
            highlighted -> LocalAppColors.current.accentRed
            hintSecondary -> LocalAppColors.current.textSecondary
            else -> LocalAppColors.current.mainPrimary
        }
        // multiline = true makes Input fill the width and keeps Title at the top. Int.MAX_VALUE
        // lines gives a growing height through heightModifier, and required is fixed to false, so
        // no asterisk is added.
        TextInput(
            showHint = showHint,
            modifier = modifier,
            value = value,
            title = title,
            hint = hint,
            hintColor = hintColor,
            placeholder = placeholder,
            onValueChange = onValueChange,
            state = state,
            multiline = true,
            required = false,
            highlighted = highlighted,
            maxLines = Int.MAX_VALUE,
            options = options,
            actions = actions,
            enabled = enabled,
            requester = requester,
            transformation = transformation
        )
    }

    /**
     * Single-line text input working with a plain string value.
     */
    @Composable
    fun SingleLineTextInput(
        modifier: Modifier = Modifier,
        value: String,
        title: String,
        hint: String = "",
        placeholder: String = "",
        onValueChange: (String) -> Unit = {},
        state: MutableState<Boolean> = remember { mutableStateOf(false) },
        required: Boolean = false,
        showHint: Boolean = hint.isNotEmpty(),
        highlighted: Boolean = false,
        options: KeyboardOptions = KeyboardOptions.Default,
        actions: KeyboardActions = KeyboardActions.Default,
        enabled: Boolean = true,
        titleColor: Color? = null,
        loading: Boolean = false,
        error: Boolean? = null,
        trailingContent: (@Composable () -> Unit)? = null,
        requester: FocusRequester = remember { FocusRequester() },
        transformation: VisualTransformation = VisualTransformation.None,
        backgroundColor: Color? = null,
        shape: Shape = LocalAppShapes.current.buttonShape
    ) {
        // The TextFieldValue is remembered to keep the cursor position
        val textFieldValue = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length, value.length))) }
        // Same pattern as the multiline wrapper: the caller's text replaces the stored text on
        // each recomposition, while the stored selection is reused.
        textFieldValue.value = textFieldValue.value.copy(text = value)
        // This wrapper always passes icon, counter as null and showLock as false, so those
        // features need the TextFieldValue overload.
        SingleLineTextInput(
            modifier = modifier,
            value = textFieldValue.value,
            title = title,
            hint = hint,
            placeholder = placeholder,
            onValueChange = {
                textFieldValue.value = it
                onValueChange(it.text)
            },
            state = state,
            required = required,
            showHint = showHint,
            highlighted = highlighted,
            options = options,
            actions = actions,
            enabled = enabled,
            icon = null,
            requester = requester,
            transformation = transformation,
            counter = null,
            titleColor = titleColor,
            loading = loading,
            trailingContent = trailingContent,
            error = error,
            backgroundColor = backgroundColor,
            shape = shape,
            showLock = false
        )
    }

    /**
     * Single-line variant over TextFieldValue; hint is a CharSequence so styled text can be
     * passed, and it is the only public entry that exposes icon, counter and showLock.
     */
    @Composable
    fun SingleLineTextInput(
        modifier: Modifier,
        value: TextFieldValue,
        title: String,
        hint: CharSequence = "",
        placeholder: String = "",
        onValueChange: (TextFieldValue) -> Unit,
        state: MutableState<Boolean> = remember { mutableStateOf(false) },
        required: Boolean = false,
        showHint: Boolean = hint.isNotEmpty(),
        highlighted: Boolean = false,
        options: KeyboardOptions = KeyboardOptions.Default,
        actions: KeyboardActions = KeyboardActions.Default,
        enabled: Boolean = true,
        icon: RightIcon? = null,
        requester: FocusRequester = remember { FocusRequester() },
        transformation: VisualTransformation = VisualTransformation.None,
        counter: String? = null,
        titleColor: Color? = null,
        loading: Boolean = false,
        trailingContent: (@Composable () -> Unit)? = null,
        error: Boolean? = null,
        backgroundColor: Color? = null,
        shape: Shape = LocalAppShapes.current.buttonShape,
        showLock: Boolean = false
    ) {
        // Unlike the multiline variant there is no secondary or primary choice here: the hint is
        // red when highlighted, otherwise textSecondary.
        val hintColor = if (highlighted) LocalAppColors.current.accentRed else LocalAppColors.current.textSecondary
        // maxLines = 1 makes Input singleLine and fixes the Box to textInputHeight.
        TextInput(
            showHint = showHint,
            modifier = modifier,
            value = value,
            title = title,
            hint = hint,
            hintColor = hintColor,
            placeholder = placeholder,
            onValueChange = onValueChange,
            state = state,
            required = required,
            highlighted = highlighted,
            maxLines = 1,
            options = options,
            actions = actions,
            enabled = enabled,
            icon = icon,
            requester = requester,
            transformation = transformation,
            counter = counter,
            titleColor = titleColor,
            backgroundColor = backgroundColor,
            trailingContent = trailingContent,
            loading = loading,
            error = error,
            shape = shape,
            showLock = showLock
        )
    }

    /**
     * Draws the editable field inside TextInput's Box and is the only writer of the focus flag
     * held in `state`.
     */
    @Composable
    fun BoxScope.Input(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        maxLines: Int,
        requester: FocusRequester,
        state: MutableState<Boolean>,
        fullWidth: Boolean,
        enabled: Boolean,
        options: KeyboardOptions,
        actions: KeyboardActions,
        transformation: VisualTransformation,
        titleVisible: Boolean,
        hintVisible: Boolean
    ) {
        // Rebuilding from annotatedString.text drops any span styles, so BasicTextField always
        // receives plain text with the original selection.
        val actualValue = value.copy(text = value.annotatedString.text)
        // Without focus and text the visual transformation is not applied
        val actualTransformation =
            if (!state.value && value.annotatedString.text.isEmpty()) VisualTransformation.None else transformation
        // Anchored bottom-start with 26dp top padding so the text sits below the small title drawn
        // at the top. End padding is 0dp only when both hint and title are visible, otherwise 8dp.
        BasicTextField(
            value = actualValue,
            onValueChange = { onValueChange(it) },
            modifier = Modifier
                .testTag("TextInput")
                .align(Alignment.BottomStart)
                .padding(
                    start = 12.dp,
                    top = 26.dp,
                    end = if (hintVisible && titleVisible) 0.dp else 8.dp,
                    bottom = LocalAppDimens.current.mediumSpacing
                )
                .focusRequester(requester)
                .onFocusChanged { state.value = it.isFocused }
                .let { if (fullWidth) it.fillMaxWidth() else it.width(getLinesWidth(enabled)) },
            enabled = enabled,
            textStyle = inputTextStyle(),
            keyboardOptions = options,
            keyboardActions = actions,
            singleLine = maxLines == 1,
            maxLines = maxLines,
            visualTransformation = actualTransformation,
            cursorBrush = SolidColor(LocalAppColors.current.textInput)
        )
    }

    /**
     * Shares the bottom-start slot with Input's text; because it appears only for an empty value,
     * the two never draw text at the same time.
     */
    @Composable
    fun BoxScope.Placeholder(placeholder: String, value: String, focused: Boolean, enabled: Boolean) {
        // Placeholder is shown only for a focused empty field
        if (placeholder.isNotEmpty() && focused && value.isEmpty()) {
            // Start padding here comes from largeSpacing, while Title, Input and the read-only
            // value use 12.dp.
            Texts.BodyMedium(
                text = placeholder,
                modifier = Modifier
                    .padding(start = LocalAppDimens.current.largeSpacing, bottom = LocalAppDimens.current.mediumSpacing)
                    .align(Alignment.BottomStart)
                    .width(getLinesWidth(enabled))
                    .testTag("Placeholder"),
                color = LocalAppColors.current.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /**
     * Width for title, placeholder, hint and single-line text, chosen by enabled state. Multiline
     * Input ignores it and fills the width instead.
     */
    @Composable
    private fun getLinesWidth(enabled: Boolean): Dp = when {
        // Enabled fields use textInputElementsMaxWidth.
        enabled -> LocalAppDimens.current.textInputElementsMaxWidth
        // Disabled fields use the separate textInputElementsMaxWidthLocked width.
        !enabled -> LocalAppDimens.current.textInputElementsMaxWidthLocked
        else -> LocalAppDimens.current.textInputElementsMaxWidth
    }

    /**
     * With maxLines 1 the height is fixed at textInputHeight; any other count sets textInputHeight
     * as a minimum with an unbounded maximum, so multi-line content grows the box.
     */
    @Composable
    fun heightModifier(maxLines: Int) =
        if (maxLines == 1) Modifier.height(LocalAppDimens.current.textInputHeight) else Modifier.heightIn(
            min = LocalAppDimens.current.textInputHeight,
            max = Float.POSITIVE_INFINITY.dp
        )

    /**
     * Shared layout for editable fields. Both the background and the Title read `highlighted`, but
     * they treat `error` differently, as traced below.
     */
    @Composable
    fun TextInput(
        showHint: Boolean,
        modifier: Modifier,
        value: TextFieldValue,
        title: String,
        hint: CharSequence,
        hintColor: Color,
        placeholder: String,
        onValueChange: (TextFieldValue) -> Unit,
        state: MutableState<Boolean>,
        multiline: Boolean = false,
        required: Boolean,
        highlighted: Boolean,
        maxLines: Int,
        options: KeyboardOptions,
        actions: KeyboardActions,
        enabled: Boolean,
        icon: RightIcon? = null,
        requester: FocusRequester,
        transformation: VisualTransformation,
        counter: String? = null,
        titleColor: Color? = null,
        backgroundColor: Color? = null,
        trailingContent: (@Composable () -> Unit)? = null,
        loading: Boolean = false,
        error: Boolean? = null,
        shape: Shape = LocalAppShapes.current.buttonShape,
        showLock: Boolean = false
    ) {
        // Surface clips the content to `shape`. Its own color is Unspecified, so the visible fill
        // comes from the inner Box background.
        Surface(
            modifier = modifier,
            shape = shape,
            color = Color.Unspecified,
            contentColor = Color.Unspecified
        ) {
            // Column puts the hint or counter under the input box, outside the clipped background
            // area.
            Column {
                // Background: backgroundColor wins when given; otherwise error overrides
                // highlighted when non-null. For example error=false with highlighted=true gives
                // mainSecondary, not red, and error=null with highlighted=true gives secondaryRed.
                Box(
                    modifier = heightModifier(maxLines)
                        .fillMaxWidth()
                        .background(backgroundColor ?: getBackgroundColor(error ?: highlighted))
                ) {
                    // The Title's red state follows only `highlighted`, not `error`. A multiline
                    // field passes alwaysOnTop, so its title never moves to the centered position.
                    Title(
                        focused = state.value,
                        title = getTitle(title, required),
                        value = value.text,
                        error = highlighted,
                        enabled = enabled,
                        color = titleColor,
                        alwaysOnTop = multiline
                    )
                    // Placeholder and Title both read the same focus flag, so the title moves to
                    // the top exactly when a placeholder can appear below it.
                    Placeholder(placeholder = placeholder, value = value.text, focused = state.value, enabled = enabled)
                    // titleVisible and hintVisible only affect Input's end padding; fullWidth
                    // follows multiline.
                    Input(
                        value = value,
                        onValueChange = onValueChange,
                        maxLines = maxLines,
                        requester = requester,
                        state = state,
                        fullWidth = multiline,
                        enabled = enabled,
                        options = options,
                        actions = actions,
                        transformation = transformation,
                        titleVisible = title.isNotEmpty(),
                        hintVisible = showHint
                    )
                    // End-aligned row drawn over the same Box as Input. Items appear left to right
                    // as loader, icon, trailing content, lock, and any combination can show at
                    // once.
                    Row(modifier = Modifier.align(Alignment.CenterEnd).padding(end = 12.dp)) {
                        // Loader is shown next to the input text and does not disable editing.
                        if (loading) Loader()
                        icon?.let { RightIcon(it) }
                        trailingContent?.invoke()
                        // Lock only appears when showLock is set, and that flag can only be set
                        // through the TextFieldValue SingleLineTextInput.
                        if (showLock) Lock()
                    }
                }
                when {
                    // A non-null counter is shown even when showHint is false, and it replaces the
                    // hint, using the same hintColor.
                    counter != null -> counter.Hint(hintColor)
                    // The hint is drawn only when there is no counter and showHint is true; by
                    // default showHint is true only for a non-empty hint.
                    showHint -> hint.Hint(hintColor)
                }
            }
        }
    }

    /**
     * Extension on CharSequence so one composable renders both the String counter and a possibly
     * styled hint. It always uses the enabled width, even for disabled fields.
     */
    @Composable
    fun CharSequence.Hint(color: Color) {
        // Both counter and hint carry the "TextInputCounter" test tag.
        Texts.Footnote1Medium(
            text = this,
            color = color,
            modifier = Modifier
                .testTag("TextInputCounter")
                .padding(start = 12.dp)
                .width(getLinesWidth(true)),
            overflow = TextOverflow.Ellipsis
        )
    }

    /**
     * Two title placements: centered body text for an empty unfocused field, or small text pinned
     * to the top otherwise.
     */
    @Composable
    fun BoxScope.Title(
        focused: Boolean,
        title: AnnotatedString,
        value: String,
        error: Boolean,
        enabled: Boolean,
        color: Color? = null,
        alwaysOnTop: Boolean = false
    ) {
        // Precedence is error, then focus, then the custom color, so a custom titleColor is
        // visible only while the field is unfocused and not in error.
        val titleColor = when {
            error -> LocalAppColors.current.accentRed
            focused -> LocalAppColors.current.textInput
            color != null -> color
            else -> LocalAppColors.current.textInput
        }
        // Example: an empty single-line field that is not focused shows a centered title. Typing
        // one character or gaining focus moves it to the top, which frees the bottom area for
        // Input or Placeholder.
        if (!alwaysOnTop && !focused && value.isEmpty()) {
            // Empty unfocused field: the title is drawn in the middle
            Texts.BodyMedium(
                text = title,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.CenterStart)
                    .width(getLinesWidth(enabled))
                    .testTag("Title"),
                color = titleColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        } else {
            // Otherwise the title is drawn small at the top
            Texts.Footnote1Medium(
                text = title,
                color = titleColor,
                modifier = Modifier
                    .padding(start = 12.dp, top = LocalAppDimens.current.mediumSpacing)
                    .align(Alignment.TopStart)
                    .width(getLinesWidth(enabled))
                    .testTag("Title"),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /**
     * Non-editable variant: the whole box forwards taps to onClick, and the value is drawn as
     * plain text rather than through BasicTextField.
     */
    @Composable
    fun ReadOnlyTextInput(
        showHint: Boolean,
        modifier: Modifier = Modifier,
        value: String,
        title: String,
        hint: CharSequence = "",
        hintColor: Color = LocalAppColors.current.textSecondary,
        placeholder: String = "",
        maxLines: Int = 1,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        // Uses the fixed buttonShape; there is no shape parameter here, unlike TextInput.
        Surface(
            modifier = modifier,
            shape = LocalAppShapes.current.buttonShape,
            color = Color.Unspecified,
            contentColor = Color.Unspecified
        ) {
            Column {
                // The background is always the normal mainSecondary because getBackgroundColor is
                // called with false; there is no error styling in this variant.
                Box(
                    modifier = heightModifier(maxLines)
                        .fillMaxWidth()
                        .background(getBackgroundColor(false))
                        .clickableWithoutIndication(onClick)
                ) {
                    // A non-empty placeholder counts as focus, so the title stays at the top.
                    // Without a placeholder and with an empty value, the title is centered.
                    Title(
                        focused = placeholder.isNotEmpty(),
                        title = getTitle(title, false),
                        value = value,
                        error = false,
                        enabled = enabled
                    )
                    // Shown only when the placeholder is non-empty and value is empty, because
                    // focus is again derived from the placeholder.
                    Placeholder(
                        placeholder = placeholder,
                        value = value,
                        focused = placeholder.isNotEmpty(),
                        enabled = enabled
                    )
                    // The value takes the same bottom-start slot as Placeholder; the isNotEmpty
                    // check keeps them from overlapping.
                    if (value.isNotEmpty()) {
                        // maxLines > 1 lets the text wrap, and heightModifier above lets the box
                        // grow to match.
                        Texts.BodyMedium(
                            text = value,
                            modifier = Modifier
                                .padding(start = 12.dp, bottom = LocalAppDimens.current.mediumSpacing)
                                .align(Alignment.BottomStart)
                                .width(getLinesWidth(enabled)),
                            color = LocalAppColors.current.textInput,
                            maxLines = maxLines,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // There is no counter here: the hint is shown only when showHint is true.
                if (showHint) hint.Hint(hintColor)
            }
        }
    }

    /**
     * Maps the red flag to secondaryRed, otherwise mainSecondary; TextInput passes error ?:
     * highlighted into it.
     */
    @Composable
    fun getBackgroundColor(red: Boolean): Color =
        if (red) LocalAppColors.current.secondaryRed else LocalAppColors.current.mainSecondary

    /**
     * Example: ("Name", true) yields "Name*" with only the asterisk in accentRed; ("Name", false)
     * yields plain "Name".
     */
    @Composable
    fun getTitle(title: String, required: Boolean): AnnotatedString {
        return buildAnnotatedString {
            append(title)
            // Required fields get a red asterisk
            if (required) {
                withStyle(SpanStyle(color = LocalAppColors.current.accentRed)) {
                    append("*")
                }
            }
        }
    }

    /**
     * Progress spinner sized like a medium icon so it lines up with the other trailing row items.
     */
    @Composable
    fun Loader() {
        CircularProgressIndicator(
            modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    }

    /**
     * Renders a RightIcon description; the click runs through clickableWithoutIndication, and
     * contentDescription is null.
     */
    @Composable
    fun RightIcon(icon: RightIcon) {
        // The test tag is fixed for every RightIcon, whatever painter is passed.
        val modifier = Modifier
            .testTag("ScanCardNumberIcon")
            .clickableWithoutIndication { icon.onClick() }
        // A null tint in the description falls back to the textInput color used for the entered
        // text and cursor.
        Icon(
            painter = icon.painter,
            contentDescription = null,
            modifier = modifier,
            tint = icon.tint ?: LocalAppColors.current.textInput
        )
    }

    /**
     * Lock icon tinted with mainDisable; it takes no click handler and is purely visual.
     */
    @Composable
    fun Lock() {
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_lock_24),
            contentDescription = null,
            tint = LocalAppColors.current.mainDisable
        )
    }
}

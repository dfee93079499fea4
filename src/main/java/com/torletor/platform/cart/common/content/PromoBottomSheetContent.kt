/*
 * Builds the promo-code bottom sheet in Compose as a scrollable column holding a code input, an
 * optional expandable text block and an apply button, with every user action reported upward as a
 * PromoEffect through onEffect. PromoInput keeps its own remembered TextFieldValue so the cursor
 * survives recomposition: typed text flows up as ChangeCode, and text from the state is written
 * back only when forceChangeCounter changes. PromoBottomSheetImeFocusEffect requests focus once
 * the sheet expands, and FocusedAnalyticsLaunchedEffect reports when the field gains it. The same
 * FocusRequester must reach both the sheet effect and PromoBottomSheetContent for the request to
 * land on the field.
 */
package com.torletor.platform.cart.common.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.viewstate.promo.PromoBottomSheetData
import com.torletor.platform.goods.android.expandabletextdelegate.ExpandableTextState
import com.torletor.platform.goods.android.expandabletextdelegate.GoodsExpandableTextDelegate
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs

/**
 * Содержимое Bottom Sheet для промокодов
 */
@Composable
fun PromoBottomSheetContent(
    data: PromoBottomSheetData,
    focusRequester: FocusRequester,
    onEffect: (PromoEffect) -> Unit,
    scrollState: ScrollState,
    expandableTextState: ExpandableTextState,
    showExpandableText: Boolean,
    onFocused: () -> Unit = {}
) {
    val largeSpacing = LocalAppDimens.current.largeSpacing
    Column(
        modifier = Modifier
            .padding(horizontal = largeSpacing)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // The focus requester and onFocused are forwarded unchanged, so focus requests made
        // outside this composable land on this input.
        PromoInput(data = data, onEffect = onEffect, focusRequester = focusRequester, onFocused = onFocused)
        Spacer(modifier = Modifier.height(14.dp))
        if (showExpandableText) {
            // Tapping "more" emits ExpandClick with a null argument; the effect's owner decides
            // how the text state changes.
            GoodsExpandableTextDelegate(
                state = expandableTextState,
                true,
                onMoreClick = { onEffect(PromoEffect.Composition.ExpandClick(null)) }
            )

            Spacer(modifier = Modifier.height(24.dp))
        }

        // The loading flag comes straight from data, and each tap sends Apply.Start without
        // reading the field, so the code to apply must already be in state through ChangeCode.
        Buttons.PrimaryButton(
            modifier = Modifier.testTag("Apply"),
            text = stringResource(R.string.lp_cart_apply),
            onClick = { onEffect(PromoEffect.Apply.Start) },
            isLoading = data.isLoading,
        )

        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }

}

/**
 * Поле ввода промокода
 */
@Composable
internal fun PromoInput(
    data: PromoBottomSheetData,
    onEffect: (PromoEffect) -> Unit,
    focusRequester: FocusRequester,
    onFocused: () -> Unit
) {
    val codeState = data.codeState
    // This flag is shared: the text input writes focus into it, and FocusedAnalyticsLaunchedEffect
    // reacts to its changes.
    val isFocused = remember { mutableStateOf(value = false) }
    // Remembered without a key, so the initial text comes only from the first composition; later
    // changes to codeState.code reach the field only through PromoCodeChangedLaunchedEffect.
    val codeFieldState = remember {
        mutableStateOf(
            value = TextFieldValue(
                text = codeState.code,
                selection = TextRange(codeState.code.length, codeState.code.length)
            )
        )
    }

    PromoCodeChangedLaunchedEffect(data, codeFieldState)

    TextInputs.SingleLineTextInput(
        modifier = Modifier.testTag("PromoCodeInput"),
        value = codeFieldState.value,
        onValueChange = { newValue ->
            val newText = newValue.text
            val maxLength = data.codeState.maxLength
            if (newText.length > maxLength) {
                // Over-length edits are dropped rather than truncated: with maxLength 10, pasting
                // 12 characters leaves the previous text and cursor unchanged.
                return@SingleLineTextInput
            }

            val currentText = codeFieldState.value.text
            codeFieldState.value = newValue
            if (currentText != newText) {
                // Cursor or selection moves still update local state but emit nothing, so
                // ChangeCode fires only when the text itself differs.
                onEffect(PromoEffect.ChangeCode(newText, ApplyType.SELF))
            }
        },
        state = isFocused,
        title = stringResource(R.string.lp_cart_summary_promo_title),
        hint = codeState.codeError ?: "",
        error = codeState.codeError != null,
        enabled = data.isEnabled,
        options = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = KeyboardType.Text,
        ),
        requester = focusRequester,
    )

    FocusedAnalyticsLaunchedEffect(
        focused = isFocused,
        onFocused = {
            onEffect(PromoEffect.Focused)
            onFocused()
        }
    )
}

/**
 * Подставляет код из состояния в поле ввода при каждом принудительном изменении
 */
@Composable
fun PromoCodeChangedLaunchedEffect(
    data: PromoBottomSheetData,
    codeFieldState: MutableState<TextFieldValue>
) {
    // Keyed on the counter, so it runs on first composition and again on each change; a new code
    // arriving with the same counter is not copied into the field.
    LaunchedEffect(data.codeState.forceChangeCounter) {
        val code = data.codeState.code
        val length = code.length
        // The cursor goes to the end of the inserted code, so for "ABC" the selection becomes
        // TextRange(3, 3).
        codeFieldState.value = codeFieldState.value.copy(
            text = code,
            selection = TextRange(length, length)
        )
    }
}

/**
 * Запрашивает фокус для поля ввода, когда Bottom Sheet раскрыт
 */
@Composable
fun PromoBottomSheetImeFocusEffect(
    sheetState: ModalBottomSheetState,
    focusRequester: FocusRequester,
    useCurrentValue: Boolean
) {
    // The flag picks the trigger: currentValue waits until the sheet has settled as Expanded,
    // while targetValue requests focus as soon as expansion begins.
    if (useCurrentValue) {
        LaunchedEffect(sheetState.currentValue) {
            if (sheetState.currentValue == ModalBottomSheetValue.Expanded) {
                focusRequester.requestFocus()
            }
        }
        // Returning here keeps only one of the two effects in composition, so focus is requested
        // once per expansion.
        return
    }

    LaunchedEffect(sheetState.targetValue) {
        if (sheetState.targetValue == ModalBottomSheetValue.Expanded) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Вызывает onFocused, когда поле ввода получает фокус
 */
@Composable
fun FocusedAnalyticsLaunchedEffect(
    focused: MutableState<Boolean>,
    onFocused: () -> Unit,
) {
    // Keyed on the flag's value, so it runs on each change to focused, including losing focus, but
    // calls onFocused only when the new value is true.
    LaunchedEffect(focused.value) {
        if (focused.value) {
            onFocused()
        }
    }
}

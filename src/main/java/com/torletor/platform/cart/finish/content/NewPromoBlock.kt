/*
 * Renders the cart finish screen's promo-code area as one of three bodies: a pulsing placeholder
 * while a promo request is loading, a read-only field with a cancel icon once the code is
 * activated, or an editable input otherwise. State arrives only through the view-state parameters,
 * and every user action leaves as a CartFinishEffect through the onEffect callback. NewPromoBlock
 * also reacts to each change of promo.promoEnd by sending analytics. PromoStateInput creates a
 * Boolean state that PromoInput hands to the text input; when it becomes true, Focused and
 * CouponPressed are sent. PromoInput keeps its own TextFieldValue, which is overwritten from the
 * view state only when forceChangeCounter changes.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.PromoLoadingState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import kotlinx.coroutines.launch

/**
 * Chooses the body from loading and promocode.isActivated, and independently runs the promoEnd
 * effect whichever body is shown.
 */
@Composable
fun NewPromoBlock(
    type: DeliveryType,
    modifier: Modifier,
    promocode: CartFinishViewState.PromocodeViewState,
    promo: PromoViewState,
    loading: PromoLoadingState,
    requester: FocusRequester,
    showDetails: Boolean,
    onEffect: (CartFinishEffect) -> Unit,
    isFocusable: Boolean
) {

    val promoEnd = promo.promoEnd
    // Saved across recreation, it holds the hidden code captured on a Locked outcome until
    // promoEnd returns to None.
    val focusedSaved: MutableState<String?> = rememberSaveable { mutableStateOf(null) }
    // Plain remember, so it starts at null after recreation; in this function it is only ever
    // written back to null.
    val focused = remember { mutableStateOf<Boolean?>(null) }

    // Survives recreation; within this function it is only set back to false, on an Error outcome.
    val clipboardLoading = rememberSaveable { mutableStateOf(false) }
    // Keyed on promoEnd, so each outcome is handled once per change, not on every recomposition.
    // Locked and Error both report the coupon view.
    LaunchedEffect(promoEnd) {
        when (promoEnd) {
            is PromoViewState.PromoEnd.Locked -> {
                onEffect(
                    CartFinishEffect.Analytics.ViewCouponPressed(
                        isLocked = true,
                        applyFlag = promocode.isActivated,
                        trigger = CouponViewTrigger.Mutation
                    )
                )
                // A null hiddenCode leaves any earlier saved value untouched.
                promocode.hiddenCode?.let {
                    focusedSaved.value = it
                }
            }
            is PromoViewState.PromoEnd.Error -> {
                onEffect(
                    CartFinishEffect.Analytics.ViewCouponPressed(
                        isLocked = false,
                        applyFlag = promocode.isActivated,
                        trigger = CouponViewTrigger.Mutation
                    )
                )
                clipboardLoading.value = false
            }
            is PromoViewState.PromoEnd.Success -> Unit
            is PromoViewState.PromoEnd.None -> {
                // The check makes the reset happen only after a Locked outcome saved something:
                // Locked with hiddenCode "X" followed by None clears both states, and a bare None
                // does nothing.
                if (focusedSaved.value != null) {
                    focusedSaved.value = null
                    focused.value = null
                }
            }
            else -> Unit
        }
    }

    // Any loading value other than NONE shows the placeholder whatever the activation flag. With
    // NONE and isActivated true the applied view is shown, and with false the input.
    if (loading == PromoLoadingState.NONE) {
        if (promocode.isActivated)
            PromoStateActivated(modifier, promo, promocode, onEffect, showDetails)
        else
            PromoStateInput(modifier, promo, promocode, requester, showDetails, onEffect, isFocusable)
    } else {
        Loading()
    }
}

@Composable
fun PromoStateInput(
    modifier: Modifier,
    promo: PromoViewState,
    promocode: CartFinishViewState.PromocodeViewState,
    requester: FocusRequester,
    showDetails: Boolean,
    onEffect: (CartFinishEffect) -> Unit,
    isFocusable: Boolean
) {
    // One state object is shared by reference: PromoInput receives it as loadingState, and the
    // focus effect below watches the same instance.
    val focused = remember { mutableStateOf(false) }

    Column(
        modifier = modifier.padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each edit from the field is wrapped as ChangeCode with ApplyType.SELF before reaching
        // onEffect.
        PromoInput(
            promocode = promocode,
            promo = promo,
            onChange = { onEffect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ChangeCode(it, ApplyType.SELF))) },
            requester = requester,
            loadingState = focused,
            isFocusable = isFocusable
        )
        if (showDetails) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            PromoMoreDetailsBlock(onEffect)
        }

        // The warning line covers the same two outcomes, Error and Locked, that trigger analytics
        // in NewPromoBlock.
        when (promo.promoEnd) {
            is PromoViewState.PromoEnd.Error, is PromoViewState.PromoEnd.Locked -> {
                Texts.Footnote1Medium(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .padding(top = LocalAppDimens.current.smallSpacing),
                    color = LocalAppColors.current.accentOrange,
                    lineHeight = 18.2.sp,
                    text = stringResource(R.string.lp_cart_promo_apply_disable_by_bonuses_warning_new)
                )
            }
            else -> Unit
        }

        PromoCodeFocusChangeLaunchedEffect(
            focused,
            { onEffect(CartFinishEffect.Promo.CallPromoEffect(it)) },
            { onEffect(CartFinishEffect.Analytics.CouponPressed) }
        )
    }
}

@Composable
fun PromoCodeChangedLaunchedEffect(
    codeState: CartFinishViewState.PromocodeViewState,
    textFieldValueState: MutableState<TextFieldValue>
) {
    // Pushes the code from the state into the field whenever a forced change is requested
    LaunchedEffect(codeState.forceChangeCounter) {
        val code = codeState.code
        // The caret is placed at the end, so code "ABC" gives selection TextRange(3). Because
        // LaunchedEffect also runs on first composition, this repeats the initial value PromoInput
        // already built.
        textFieldValueState.value = textFieldValueState.value.copy(
            text = code,
            selection = TextRange(code.length)
        )
    }
}

@Composable
fun PromoCodeFocusChangeLaunchedEffect(
    focusedState: MutableState<Boolean>,
    effect: (PromoEffect) -> Unit,
    onFocused: () -> Unit
) {
    // Keyed on the value, so this reruns only when it flips. It acts only on true, sending Focused
    // before the coupon press.
    LaunchedEffect(focusedState.value) {
        // A false value, including the first composition when it starts false, sends nothing, so
        // losing focus is silent.
        if (focusedState.value) {
            effect(PromoEffect.Focused)
            onFocused()
        }
    }
}

/**
 * Owns the field text and derives the label, colours, placeholder, error flag and icons from
 * promocode.codeError, promo.promoEnd, the local text and loadingState.
 */
@Composable
fun PromoInput(
    promocode: CartFinishViewState.PromocodeViewState,
    promo: PromoViewState,
    onChange: (String) -> Unit,
    requester: FocusRequester,
    loadingState: MutableState<Boolean>,
    isFocusable: Boolean
) {
    val focusManager = LocalFocusManager.current

    // remember ignores later values of promocode.code, so after this the field changes only
    // through user edits, the clear icon or the forced-change effect.
    val state = remember { mutableStateOf(TextFieldValue(promocode.code, TextRange(promocode.code.length))) }
    PromoCodeChangedLaunchedEffect(promocode, state)

    val savedPaste = rememberSaveable { mutableStateOf<String?>(null) }
    // When loadingState turns false and savedPaste holds text, that text replaces the field with
    // the caret at its end. A null savedPaste does nothing.
    LaunchedEffect(loadingState.value) {
        savedPaste.value?.let { pasted ->
            if (loadingState.value.not()) {
                state.value = state.value.copy(
                    text = pasted,
                    selection = TextRange(pasted.length)
                )
            }
        }
    }

    val requesterBringIntoView = remember { BringIntoViewRequester() }
    val refCoroutineScope = rememberCoroutineScope()

    // Runs on first composition and whenever either key changes. It scrolls the field into view
    // only when loadingState is false and isFocusable is true.
    LaunchedEffect(loadingState.value, isFocusable) {
        if (loadingState.value.not() && isFocusable) {
            requesterBringIntoView.bringIntoView()
        }
    }

    // Codes error "bad", loadingState false and text "A" give true. The same case with empty text
    // gives false, so an emptied field drops the error styling.
    val hasError = promocode.codeError != null && loadingState.value.not() && state.value.text.isNotEmpty()
    // While loadingState is true, a saved paste takes precedence over the typed text for the
    // clipboard comparison below.
    val inputText = if (loadingState.value) savedPaste.value ?: state.value.text else state.value.text
    // Exact string equality. With no cached clipboard code the result is false.
    val isPastePromo = promocode.clipboardCachePromocode?.let {
        it == inputText
    } ?: false
    val isBlankInput = state.value.text.isBlank()
    val hasText = !isBlankInput
    val isActive = loadingState.value || !isBlankInput
    // Text "SALE" with no error gives isActive and canApply true. Blank text with loadingState
    // false makes both false.
    val canApply = !hasError && isActive

    val inputModifier = Modifier
        .testTag("PromoCodeInput")
        .bringIntoViewRequester(requesterBringIntoView)
        .onFocusChanged {
            if (it.isFocused) {
                refCoroutineScope.launch {
                    requesterBringIntoView.bringIntoView()
                }
            }
        }
    // Branch order matters: an error label wins over the clipboard-available label, and the
    // default title shows when neither holds.
    val label = when {
        hasError -> {
            stringResource(R.string.lp_cart_promo_dialog_title_error)
        }
        isPastePromo -> {
            stringResource(R.string.lp_cart_promo_dialog_title_available)
        }
        else -> {
            stringResource(R.string.lp_cart_promo_dialog_title)
        }
    }
    // The error message doubles as the placeholder only while loadingState is false. Otherwise, or
    // with no error, it is empty.
    val placeholder: CharSequence = (if (loadingState.value.not()) promocode.codeError else null) ?: ""
    val keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Characters,
        keyboardType = KeyboardType.Text
    )
    val isError = promocode.codeError != null && loadingState.value.not()
    val mainColor = if (isActive)
        LocalAppColors.current.mainPrimary
    else
        LocalAppColors.current.textSecondary
    val closeIcon = painterResource(R.drawable.ic_close_button)
    val accentRed = LocalAppColors.current.accentRed
    // Clears focus before emptying the field and always reports "" through onChange, so the view
    // state learns of the clear.
    val onIconClick: () -> Unit = {
        focusManager.clearFocus()
        state.value = state.value.copy(
            text = "",
            selection = TextRange.Zero
        )
        onChange("")
    }
    // The close icon is only shown for an error while the field is not focused
    val icon = TextInputs.RightIcon(closeIcon, onIconClick, accentRed)
        .takeIf { promocode.codeError != null && loadingState.value.not() }
    val shape = LocalAppShapes.current.smallestButtonShape
    // Passed below as the background colour. An active code error wins over Locked or Error
    // outcomes, which in turn win over the default.
    val textColor = when {
        promocode.codeError != null && loadingState.value.not() -> LocalAppColors.current.secondaryRed
        promo.promoEnd is PromoViewState.PromoEnd.Locked ||
                promo.promoEnd is PromoViewState.PromoEnd.Error -> LocalAppColors.current.backgroundSecondary
        else -> LocalAppColors.current.mainSecondary
    }

    TextInputs.SingleLineTextInput(
        modifier = inputModifier,
        value = state.value,
        title = label,
        placeholder = placeholder.toString(),
        onValueChange = {
            state.value = it
            if (it.text != promocode.code) {
                onChange(it.text)
            }
        },
        state = loadingState,
        error = isError,
        options = keyboardOptions,
        enabled = promocode.isEnabled,
        icon = icon,
        requester = requester,
        titleColor = mainColor,
        trailingContent = {
            if (hasText && canApply) {
                // Shown only when there is text that can be applied. This click empties the local
                // field value and reports an empty code.
                Image(
                    painter = painterResource(R.drawable.ic_close_button),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        onIconClick()
                    }
                )
            }
        },
        loading = promocode.isLoading,
        backgroundColor = textColor,
        shape = shape
    )
}

/**
 * Shows the applied code read-only with its cancel icon, then optional info lines. The spacing
 * before the details block is a fixed 5dp here, not largeSpacing.
 */
@Composable
fun PromoStateActivated(
    modifier: Modifier,
    promo: PromoViewState,
    promocode: CartFinishViewState.PromocodeViewState,
    onEffect: (CartFinishEffect) -> Unit,
    showDetails: Boolean
) {
    Column(
        modifier = modifier.padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        PromoInputActivated(promocode, promo) {
            onEffect(CartFinishEffect.Promo.CallPromoEffect(it))
        }
        val promoCenter = promo.promoCenter
        // The full description wins over the short one; blank values are skipped
        val additionalInfo = promoCenter.additionalInfo?.takeIf { it.isNotBlank() }
            ?: promoCenter.additionalInfoShort?.takeIf { it.isNotBlank() }
        additionalInfo?.let {
            Texts.Footnote1Medium(
                modifier = Modifier.padding(horizontal = 12.dp)
                    .padding(top = LocalAppDimens.current.smallSpacing),
                color = LocalAppColors.current.accentGreen,
                lineHeight = 18.2.sp,
                text = it
            )
        }
        // Unlike additionalInfo, the subtitle is shown whenever it is non-null, even if blank.
        promoCenter.promoSubtitle?.let {
            Texts.Footnote1Medium(
                modifier = Modifier.padding(horizontal = 12.dp)
                    .padding(top = LocalAppDimens.current.largeSpacing),
                color = LocalAppColors.current.textPrimary,
                lineHeight = 18.2.sp,
                text = it
            )
        }
        if (showDetails) {
            Spacer(modifier = Modifier.height(5.dp))
            PromoMoreDetailsBlock(onEffect)
        }
    }
}

@Composable
fun PromoInputActivated(
    promocode: CartFinishViewState.PromocodeViewState,
    promo: PromoViewState,
    onPromoEffect: (PromoEffect) -> Unit
) {

    // The field shows the applied code from promoCenter, not promocode.code, and a null promoCode
    // shows an empty field.
    val value = promo.promoCenter
        .promoCode
        .orEmpty()
    val titleActivated = stringResource(R.string.lp_cart_promo_applied)

    // The field is disabled, so the trailing icon is its only interactive part.
    TextInputs.SingleLineTextInput(
        modifier = Modifier,
        value = value,
        titleColor = LocalAppColors.current.mainPrimary,
        title = titleActivated,
        enabled = false,
        loading = promocode.isLoading,
        shape = LocalAppShapes.current.smallestButtonShape,
        backgroundColor = LocalAppColors.current.mainSecondary,
        trailingContent = {
            Image(
                painter = painterResource(R.drawable.ic_close_button),
                contentDescription = null,
                modifier = Modifier.clickable {
                    // Only starts cancellation; the block switches back to the input once the view
                    // state reports promocode.isActivated false.
                    onPromoEffect(PromoEffect.Cancel.Start)
                }
            )
        }
    )
}

/**
 * Placeholder shown while a promo request is in flight: one full-width 55dp box whose colour is
 * driven by an endless fading animation.
 */
@Composable
fun Loading() {
    val animationState = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(
            color = LocalAppColors.current.backgroundSecondary,
            easing = EaseOutEasing
        )
    )

    Column(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .height(55.dp)
                .fillMaxWidth()
                .background(animationState.value, shape = LocalAppShapes.current.buttonShape)
        )
    }
}

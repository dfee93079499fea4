/*
 * Renders a bottom sheet where the user types a quantity for one goods item, either as a piece
 * count or as a weight in kilograms, and then saves it. CustomQuantitySheetContent creates a focus
 * requester and two states, isValid and quantity, and passes the same instances to
 * CustomQtyTextField and CustomQtyButton. The field parses each edit and writes both states, and
 * the button reads them when clicked. For weight items the field shows countAdded times weightNet,
 * while quantity is kept in sale units. When the source is the cart, the callbacks onShown and
 * onInputPressed also report the goodsId.
 */
package com.torletor.platform.goods.customquantity

import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.TitleRow
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

@Composable
internal fun CustomQuantitySheetContent(
    arguments: CustomQtySheetArguments,
    onBack: () -> Unit,
    onShown: (ingredientName: String, quantityText: String) -> Unit,
    onTextFieldInputPressed: (ingredientName: String) -> Unit,
    onButtonInputPressed: (ingredientName: String) -> Unit,
    onConfirm: (quantity: Int, arguments: CustomQtySheetArguments) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val isCartManualQty = arguments.source == CustomQtySource.CART
    // The key is a constant, so this effect runs once when the sheet enters composition and not on
    // recomposition. onShown is reported only for the cart source, but focus is requested in every
    // case, after the report.
    LaunchedEffect(key1 = null) {
        if (isCartManualQty) {
            val focusedIngredientName = arguments.goodsId
            // The weight is rounded to one decimal, HALF_UP. For example, countAdded 3 and
            // weightNet 0.25 give 0.75, which is reported as "0.8", while the field itself shows
            // "0.75".
            val focusedIngredientQuantityText = if (arguments.isWeight) {
                BigDecimal(arguments.countAdded)
                    .multiply(arguments.weightNet)
                    .setScale(
                        1,
                        RoundingMode.HALF_UP,
                    )
                    .toPlainString()
            } else {
                arguments.countAdded.toString()
            }
            onShown(focusedIngredientName, focusedIngredientQuantityText)
        }
        focusRequester.requestFocus()
    }
    // System back goes to the same onBack that the title row's close action calls.
    BackHandler(onBack = onBack)

    Surface(
        color = LocalAppColors.current.backgroundPrimary,
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .semantics { isContainer = false },
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.testTag("CustomQtyBottomSheetContainer"),
        ) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable),
            )
            Spacer(modifier = Modifier.height(22.dp))

            TitleRow(
                title = stringResource(R.string.lp_goods_custom_qty_label_title),
                verticalAlignment = Alignment.CenterVertically,
                onClose = onBack,
            )
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

            // These states are remembered here, not inside the children, so the field and the
            // button share them. They start as valid and as the amount already added.
            val isValid = remember { mutableStateOf(true) }
            val quantity = remember { mutableIntStateOf(arguments.countAdded) }
            CustomQtyTextField(
                arguments = arguments,
                onInputPressed = onTextFieldInputPressed,
                focusRequester = focusRequester,
                isValid = isValid,
                quantity = quantity,
                isCartManualQty = isCartManualQty,
            )
            CustomQtyButton(
                arguments = arguments,
                onInputPressed = onButtonInputPressed,
                onConfirm = onConfirm,
                isValid = isValid,
                quantity = quantity,
                isCartManualQty = isCartManualQty,
            )
        }
    }
}

@Composable
internal fun CustomQtyTextField(
    arguments: CustomQtySheetArguments,
    focusRequester: FocusRequester,
    isValid: MutableState<Boolean>,
    quantity: MutableIntState,
    onInputPressed: (ingredientName: String) -> Unit,
    isCartManualQty: Boolean,
) {
    val context = LocalContext.current
    val focused = remember { mutableStateOf(false) }
    val inputPressedSent = remember { mutableStateOf(false) }

    // Keyed on the focus flag, this reports the text-field input the first time the field gains
    // focus in cart mode. inputPressedSent is shared with onValueChange, so the field reports at
    // most once while this composable stays in composition.
    LaunchedEffect(focused.value) {
        if (focused.value && isCartManualQty && !inputPressedSent.value) {
            inputPressedSent.value = true
            onInputPressed(arguments.goodsId)
        }
    }

    // The label is chosen once from isWeight, as kilograms or pieces. It is not recomputed if the
    // arguments change later.
    val label = remember {
        if (arguments.isWeight) {
            context.getString(R.string.lp_core_uikit_custom_qty_quantity_kg)
        } else {
            context.getString(R.string.lp_core_uikit_custom_qty_quantity_pcs)
        }
    }
    // A zero amount is shown as plain "0", other amounts without trailing zeros
    val suffix = remember {
        if (arguments.isWeight) {
            // When minSaleQuantity is above 1, the weight hint also states a minimum weight. The
            // values are passed in the order maximum, step and minimum, each multiplied by
            // weightNet. For example, max 20 and weightNet 0.5 give "10".
            if (arguments.minSaleQuantity > 1) {
                context.getString(
                    R.string.lp_core_uikit_custom_qty_in_stock_with_min_kg,
                    BigDecimal(arguments.maxSaleQuantity).multiply(arguments.weightNet)
                        .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }.toPlainString(),
                    BigDecimal(arguments.foldQuantity).multiply(arguments.weightNet)
                        .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }.toPlainString(),
                    BigDecimal(arguments.minSaleQuantity).multiply(arguments.weightNet)
                        .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }.toPlainString(),
                )
            } else {
                context.getString(
                    R.string.lp_core_uikit_custom_qty_in_stock_kg,
                    BigDecimal(arguments.maxSaleQuantity).multiply(arguments.weightNet)
                        .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }.toPlainString(),
                    BigDecimal(arguments.foldQuantity).multiply(arguments.weightNet)
                        .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }.toPlainString(),
                )
            }
        } else {
            // A count item's hint passes only maxSaleQuantity, as a whole number.
            context.getString(R.string.lp_core_uikit_custom_qty_in_stock_pcs, arguments.maxSaleQuantity)
        }
    }
    // The starting text uses the same formatting as the hint. For example, countAdded 2 and
    // weightNet 0.75 give "1.5", and a count of 0 gives "0".
    val text = remember {
        mutableStateOf(
            if (arguments.isWeight) {
                BigDecimal(arguments.countAdded).multiply(arguments.weightNet)
                    .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }.toPlainString()
            } else {
                arguments.countAdded.toString()
            },
        )
    }
    TextInputs.SingleLineTextInput(
        value = text.value,
        onValueChange = {
            if (isCartManualQty && !inputPressedSent.value) {
                inputPressedSent.value = true
                onInputPressed(arguments.goodsId)
            }
            val enteredBigDecimal =
                if (it.isEmpty()) BigDecimal.ZERO else if (arguments.isWeight) it.replace(",", ".").toBigDecimalOrNull() else if (TextUtils.isDigitsOnly(it)) BigDecimal(it) else null
            if (enteredBigDecimal != null) {
                // The text is only updated for parsable input, so a rejected keystroke leaves the
                // previous value on screen.
                text.value = it
                // Zero is always valid. Any other value must lie within min to max inclusive,
                // converted to kilograms by weightNet for weight items. The weight branch tests
                // zero with signum, so "0.0" also counts as zero.
                isValid.value = if (arguments.isWeight) {
                    // if weight product
                    (enteredBigDecimal.signum() == 0) || !(
                            enteredBigDecimal < BigDecimal(arguments.minSaleQuantity).multiply(arguments.weightNet) ||
                                    enteredBigDecimal > BigDecimal(arguments.maxSaleQuantity).multiply(arguments.weightNet)
                            )
                } else {
                    // if count product
                    (enteredBigDecimal == BigDecimal.ZERO) || !(
                            enteredBigDecimal < BigDecimal(arguments.minSaleQuantity) || enteredBigDecimal > BigDecimal(arguments.maxSaleQuantity)
                            )
                }
                // Everything above the minimum weight is divided by one step (foldQuantity times
                // weightNet) and rounded up. The step count is capped at maxSaleQuantity,
                // multiplied by foldQuantity and added to minSaleQuantity. Example: min 1, fold 1,
                // weightNet 0.5, entered 1.2. (1.2−0.5)/0.5 = 1.4, which rounds up to 2, so the
                // result is 1+2 = 3 units, that is 1.5 kg. With these values an entry of 0 gives 1
                // + (−1) = 0. foldQuantity and weightNet must be nonzero, or divide throws
                // ArithmeticException.
                quantity.intValue = if (arguments.isWeight) {
                    // if weight product
                    arguments.minSaleQuantity + (enteredBigDecimal - BigDecimal(arguments.minSaleQuantity).multiply(arguments.weightNet))
                        .divide(
                            BigDecimal(arguments.foldQuantity).multiply(arguments.weightNet),
                            0, RoundingMode.UP,
                        ).min(BigDecimal(arguments.maxSaleQuantity)).toInt().times(arguments.foldQuantity)
                } else {
                    // if count product
                    enteredBigDecimal.min(BigDecimal(Int.MAX_VALUE)).toInt()
                }
            }
        },
        title = label,
        hint = suffix,
        options = KeyboardOptions(keyboardType = KeyboardType.Number),
        state = focused,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("CustomQtyBottomSheetInput"),
        requester = focusRequester,
    )
}

@Composable
internal fun CustomQtyButton(
    arguments: CustomQtySheetArguments,
    onInputPressed: (ingredientName: String) -> Unit,
    onConfirm: (quantity: Int, arguments: CustomQtySheetArguments) -> Unit,
    isValid: MutableState<Boolean>,
    quantity: MutableIntState,
    isCartManualQty: Boolean,
) {
    // In cart mode, every click first reports the button input, then confirms.
    Buttons.PrimaryButton(
        text = stringResource(R.string.lp_core_uikit_save),
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
        ).padding(
            top = 26.dp,
            bottom = LocalAppDimens.current.mediumSpacing,
        ),
        onClick = {
            if (isCartManualQty) {
                onInputPressed(arguments.goodsId)
            }
            onConfirm(
                if (isValid.value) {
                    quantity.intValue
                } else {
                    quantity.intValue.coerceIn(arguments.minSaleQuantity, arguments.maxSaleQuantity)
                },
                arguments,
            )
        },
    )
}

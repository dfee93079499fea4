/*
 * Holds an empty composable lambda, a dialog content slot drawing nothing.
 */
package com.lansatec.cardnumberone.card.content.dialogs

import androidx.compose.runtime.Composable

internal val bonusCardDiscountDialogEmptyContent: @Composable () -> Unit = {}

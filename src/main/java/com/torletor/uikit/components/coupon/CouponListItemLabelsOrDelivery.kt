/*
 * Answers two call shapes, and the constructor used picks which one. Built from a label list,
 * invoking it composes a LabelsRow, taking the first argument as the Composer. Built from a
 * navigation callback, it sends an OnlyDeliverySheet effect made from a String and a Long
 * argument. The arguments must match the chosen shape, or the casts throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * kind 0 means target holds the label list; kind 1 means it holds the navigation callback.
 */
internal class CouponListItemLabelsOrDelivery private constructor(
    private val kind: Int,
    private val target: Any
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNUSED_PARAMETER")
    constructor(freshLabels: List<Any?>, classId: Int) : this(0, freshLabels)

    constructor(onNegocierNavigate: (com.torletor.platform.catalog.search.mvi.GoodsSearchEffect) -> Unit) :
        this(1, onNegocierNavigate)

    override fun invoke(first: Any?, second: Any?) {
        // Any kind other than 0 takes the navigation branch.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val freshLabels = target as List<Any?>
                val composer = first as Composer
                // filterIsInstance drops nulls and other types, so [label, null, "x"] yields a
                // one-item row.
                val labelsRow: @Composable () -> Unit = { LabelsRow(freshLabels.filterIsInstance<CouponLabelViewState>()) }
                // Компонуемая лямбда вызывается напрямую с переданным Composer
                @Suppress("UNCHECKED_CAST")
                (labelsRow as (Composer, Int) -> Unit)(composer, updateChangedFlags(1))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val onNavigate =
                    target as (com.torletor.platform.catalog.search.mvi.GoodsSearchEffect) -> Unit
                onNavigate(
                    com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.Navigate.OnlyDeliverySheet(
                        first as String,
                        second as Long
                    )
                )
            }
        }
    }
}

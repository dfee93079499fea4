/*
 * Models the kinds of content a floating action can show as a sealed hierarchy, so a `when` over
 * the type is exhaustive. Each subclass overrides the base properties, passes the same values up
 * to the base constructor, and supplies its own floatingMode, which defaults to
 * MANUALLY_CHANGEABLE. Goal and OrderStatus require a counter, while AvailableDiscounts and
 * ReviewableItems default it to null. The icon is a composable lambda, so it is only resolved when
 * invoked inside composition.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.runtime.Composable

/**
 * The icon lambda takes part in subclass data-class equality by reference, so a newly created
 * lambda can make otherwise equal instances unequal.
 */
sealed class FloatingActionType(
    open val primaryContent: PrimaryContent,
    open val counterContent: CounterContent?,
    open val floatingActionIcon: @Composable () -> FloatingActionIcon,
) {

    /**
     * Kept abstract so each subclass declares it with its own default.
     */
    abstract val floatingMode: FloatingMode

    /**
     * Порог до Цели
     */
    data class Goal(
        override val floatingMode: FloatingMode = FloatingMode.MANUALLY_CHANGEABLE,
        override val primaryContent: PrimaryContent,
        override val counterContent: CounterContent,
        override val floatingActionIcon: @Composable () -> FloatingActionIcon,
    ) : FloatingActionType(
        primaryContent = primaryContent,
        counterContent = counterContent,
        floatingActionIcon = floatingActionIcon,
    )

    /**
     * Активный заказ, ОСС
     */
    data class OrderStatus(
        override val floatingMode: FloatingMode = FloatingMode.MANUALLY_CHANGEABLE,
        override val primaryContent: PrimaryContent,
        override val counterContent: CounterContent,
        override val floatingActionIcon: @Composable () -> FloatingActionIcon,
        val orderId: String,
        val isSingleOrder: Boolean,
        val isReviewableItemsAvailable: Boolean,
        val expQrCode: Boolean,
    ) : FloatingActionType(
        primaryContent = primaryContent,
        counterContent = counterContent,
        floatingActionIcon = floatingActionIcon,
    )

    /**
     * Unlike Goal and OrderStatus, the counter here may be omitted and stays null.
     */
    data class AvailableDiscounts(
        override val floatingMode: FloatingMode = FloatingMode.MANUALLY_CHANGEABLE,
        override val primaryContent: PrimaryContent,
        override val counterContent: CounterContent? = null,
        val isExpStartPage: Boolean,
        override val floatingActionIcon: @Composable () -> FloatingActionIcon,
    ) : FloatingActionType(
        primaryContent = primaryContent,
        counterContent = counterContent,
        floatingActionIcon = floatingActionIcon,
    )

    /**
     * The counter is optional here, and the subclass also carries the image URLs.
     */
    data class ReviewableItems(
        override val floatingMode: FloatingMode = FloatingMode.MANUALLY_CHANGEABLE,
        override val primaryContent: PrimaryContent,
        override val counterContent: CounterContent? = null,
        override val floatingActionIcon: @Composable () -> FloatingActionIcon,
        val imageUrls: List<String>,
    ) : FloatingActionType(
        primaryContent = primaryContent,
        counterContent = counterContent,
        floatingActionIcon = floatingActionIcon,
    )
}

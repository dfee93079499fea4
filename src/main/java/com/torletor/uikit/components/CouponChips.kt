package com.torletor.uikit.components

/**
 * Параметры для конкретных чипсов.
 *
 * Такие поля/параметры как текст, иконка, статус и тип помещаются в [chipsState]
 *
 * [T] - тип couponType.
 * Чтобы не было зависимости от конкретных типов, вынесено в generic
 */
data class CouponChips<T>(
    val couponType: T,
    val chipsState: ChipsState.Content
)

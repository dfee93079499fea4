/*
 * Runs the base reducer on a widget state's embedded base and rebuilds the concrete state.
 */
@file:JvmName("WidgetBaseStateKt")

package com.torletor.platform.cms.constructor.core.base

fun <S : WidgetStateWithBase<S, T>, T> S.reduceBase(effect: BaseCmsWidgetEffect): S =
    this.copyWithBase(reduceBase(base, effect))

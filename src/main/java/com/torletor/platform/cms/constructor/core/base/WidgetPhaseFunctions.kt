/*
 * Reads content out of a phase, giving null whenever the phase is Loading or Hidden.
 */
@file:JvmName("WidgetPhaseKt")

package com.torletor.platform.cms.constructor.core.base

fun <T> WidgetPhase<T>.getContentOrNull(): T? = contentPhaseOrNull()?.data

fun <T> WidgetPhase<T>.contentPhaseOrNull(): WidgetPhase.Content<T>? = this as? WidgetPhase.Content<T>

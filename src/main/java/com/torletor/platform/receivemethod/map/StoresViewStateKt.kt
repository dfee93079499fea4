/*
 * Shortcut checks on a store status for loading and for error.
 */
@file:JvmName("StoresViewStateKt")

package com.torletor.platform.receivemethod.map

import com.torletor.platform.receivemethod.map.substates.StoresState

fun StoresState.Status.isLoading(): Boolean = this == StoresState.Status.Loading

/**
 * Both Error and ErrorLoading count as errors.
 */
fun StoresState.Status.isError(): Boolean =
    this == StoresState.Status.Error || this == StoresState.Status.ErrorLoading

/*
 * Screen state holding only a loading flag, which the reducer never changes.
 */
package com.lansatec.core.error.android.mvi

data class ErrorScreenState(val isLoading: Boolean)

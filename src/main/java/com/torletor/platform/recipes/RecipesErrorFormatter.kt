/*
 * Provides the error formatter for the recipes feature. It inherits the base Android formatting
 * but returns null for both external snackbar error overloads.
 */
package com.torletor.platform.recipes

import android.content.Context

import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

/**
 * RecipesErrorFormatter is an implementation of AndroidErrorTextFormatter
 * for handling recipes errors.
 */
internal class RecipesErrorFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    /**
     * Gives the same null result as the Throwable overload below, here for BaseError input.
     */
    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }
}

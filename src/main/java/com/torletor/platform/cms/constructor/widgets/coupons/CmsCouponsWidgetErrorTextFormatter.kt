/*
 * Android error text formatter for the coupons widget. It returns null from both external snackbar
 * overloads, for BaseError and Throwable, so it supplies no external snackbar text.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import android.content.Context

import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError

public class CmsCouponsWidgetErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(
    context,
) {
  public override fun handleExternalSnackbarError(e: BaseError): String? = null

  public override fun handleExternalSnackbarError(e: Throwable): String? = null
}

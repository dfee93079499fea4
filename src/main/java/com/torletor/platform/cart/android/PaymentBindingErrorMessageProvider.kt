/*
 * Only wraps an Android Context, exposed as a public property, with no behavior.
 */
package com.torletor.platform.cart.android

import android.content.Context

class PaymentBindingErrorMessageProvider(val context: Context)

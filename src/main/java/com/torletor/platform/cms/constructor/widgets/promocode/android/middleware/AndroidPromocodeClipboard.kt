/*
 * Wraps only an Android Context, exposed as a public property.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.middleware

import android.content.Context

class AndroidPromocodeClipboard(
    val context: Context,
)

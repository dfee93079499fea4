/*
 * Wraps a Context; the feedback view-state mapper reads its title string through it.
 */
package com.torletor.platform.lentapay.feedback.mapper

import android.content.Context

internal class CommonContentMapper(val context: Context)

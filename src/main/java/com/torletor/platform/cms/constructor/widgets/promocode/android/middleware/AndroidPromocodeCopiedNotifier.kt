/*
 * Holds an Android Context and the global snackbar notificator as public properties, nothing more.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.middleware

import android.content.Context

import com.torletor.platform.notify.GlobalSnackbarNotificator

class AndroidPromocodeCopiedNotifier(
    val context: Context,
    val globalSnackbarNotificator: GlobalSnackbarNotificator,
)

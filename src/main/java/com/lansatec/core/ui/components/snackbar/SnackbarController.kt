/*
 * Holds the job of the snackbar now showing, so a newer message can cancel it.
 */
package com.lansatec.core.ui.components.snackbar

import kotlinx.coroutines.Job

class SnackbarController {
    var snackbarJob: Job? = null
}

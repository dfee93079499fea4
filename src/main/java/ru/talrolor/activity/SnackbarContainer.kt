package ru.talrolor.activity

import android.widget.FrameLayout

/**
 * Gives the frame the main snackbar is placed in, or null while the activity has none.
 */
typealias SnackbarContainer = () -> FrameLayout?

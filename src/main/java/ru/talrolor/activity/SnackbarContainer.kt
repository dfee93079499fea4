package ru.talrolor.activity

import android.widget.FrameLayout

typealias SnackbarContainer = () -> FrameLayout?

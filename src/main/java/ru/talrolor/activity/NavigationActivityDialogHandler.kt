package ru.talrolor.activity

import androidx.fragment.app.FragmentActivity

/**
 * Gives the navigator the activity whose fragment manager shows and dismisses dialogs.
 */
class NavigationActivityDialogHandler(val activity: FragmentActivity)

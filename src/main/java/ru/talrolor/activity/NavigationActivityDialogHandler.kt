package ru.talrolor.activity

/**
 * Gives the navigator the activity whose fragment manager shows and dismisses dialogs.
 */
class NavigationActivityDialogHandler(val activity: NavigationActivity)

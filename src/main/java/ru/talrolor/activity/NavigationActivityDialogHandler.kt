package ru.talrolor.activity

import androidx.fragment.app.FragmentActivity

class NavigationActivityDialogHandler(val activity: FragmentActivity)

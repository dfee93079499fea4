package ru.talrolor.activity

/**
 * Marks a screen of the steps before checkout; back from it closes the activity.
 */
interface PreCheckoutScreen

package ru.talrolor.activity

/**
 * Marks the screen hosting the pay merchants; back from it closes the activity.
 */
interface MerchantsHostFragment

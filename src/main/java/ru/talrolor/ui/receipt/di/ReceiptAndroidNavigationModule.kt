/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package ru.talrolor.ui.receipt.di

class ReceiptAndroidNavigationModule

/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package ru.talrolor.ui.receivemethod.di

class ReceiveMethodAnalyticsModule

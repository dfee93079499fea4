/*
 * Declares an empty class with no members or constructor parameters.
 */
package ru.talrolor.ui.orderdetails.di

class OrderDetailsAndroidNavigationModule

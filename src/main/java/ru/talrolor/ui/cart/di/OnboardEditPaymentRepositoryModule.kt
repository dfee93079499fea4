/*
 * Declares a class with no members and no constructor parameters.
 */
package ru.talrolor.ui.cart.di

class OnboardEditPaymentRepositoryModule

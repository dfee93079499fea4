/*
 * Declares a memberless class that needs no constructor arguments and holds no state.
 */
package ru.talrolor.ui.catalog.di

class GoodsCategoriesModule {
}

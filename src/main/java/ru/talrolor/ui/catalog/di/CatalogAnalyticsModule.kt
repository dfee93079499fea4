/*
 * Declares an empty class that has no members, state or behavior of its own.
 */
package ru.talrolor.ui.catalog.di

class CatalogAnalyticsModule {
}

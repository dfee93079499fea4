/*
 * Declares an empty internal class with no members, constructor parameters or behavior.
 */
package com.torletor.platform.catalog.di

internal class CatalogNavigatorModule

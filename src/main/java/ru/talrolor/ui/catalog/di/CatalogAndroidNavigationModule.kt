package ru.talrolor.ui.catalog.di

internal class CatalogAndroidNavigationModule

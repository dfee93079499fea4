/*
 * Declares an empty class with no members or constructor parameters.
 */
package ru.talrolor.ui.error.di

class CurrentScreenNameModule

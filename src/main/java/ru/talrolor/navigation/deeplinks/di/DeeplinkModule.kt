/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package ru.talrolor.navigation.deeplinks.di

class DeeplinkModule

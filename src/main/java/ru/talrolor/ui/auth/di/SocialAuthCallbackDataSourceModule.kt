/*
 * Declares SocialAuthCallbackDataSourceModule as an empty class with no members or constructor
 * parameters.
 */
package ru.talrolor.ui.auth.di

class SocialAuthCallbackDataSourceModule

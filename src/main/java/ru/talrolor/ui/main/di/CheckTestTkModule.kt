/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package ru.talrolor.ui.main.di

class CheckTestTkModule

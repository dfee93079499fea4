/*
 * Declares an empty public class that has no members or behavior.
 */
package ru.talrolor.ui.tab.di

class TabAndroidNavigationModule

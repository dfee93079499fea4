/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package ru.talrolor.activity.helpers

class SplashStartStrategy

/*
 * Declares an empty class with no members or behaviour.
 */
package com.lansatec.core.error.android.di

class CoreErrorModule {
}

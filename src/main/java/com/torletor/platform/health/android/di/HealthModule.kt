/*
 * Declares an empty class with no members, constructor or behavior.
 */
package com.torletor.platform.health.android.di

class HealthModule

/*
 * Declares an empty internal class with no members.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers

internal class LocationProviderImpl

/*
 * Declares an internal class with no members, constructor parameters or supertypes.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.utils

internal class ClickstreamLoggerStubImpl

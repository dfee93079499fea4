/*
 * Declares an empty class with no members, state or behavior of its own.
 */
package ru.talrolor.logger.di

class LentaLoggerModule

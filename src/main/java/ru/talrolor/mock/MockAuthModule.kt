/*
 * Declares an empty class with no members and no behavior.
 */
package ru.talrolor.mock

class MockAuthModule

/*
 * Declares an empty class with no members, constructor arguments or behaviour.
 */
package ru.talrolor.mock

class MockInterceptorModule

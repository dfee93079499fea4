/*
 * Declares an empty class with no members, annotations or constructor parameters.
 */
package com.torletor.platform.receivemethod.di.repository

class ReceiveMethodRepositoryModule

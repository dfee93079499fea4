/*
 * Declares an empty class with no members or behaviour.
 */
package com.torletor.kmp.inappupdate

class InAppUpdateControllers

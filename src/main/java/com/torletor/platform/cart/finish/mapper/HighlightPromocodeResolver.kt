/*
 * Declares an empty class with no members or behaviour.
 */
package com.torletor.platform.cart.finish.mapper

class HighlightPromocodeResolver

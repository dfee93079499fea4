/*
 * Declares an empty class with no members, state or behavior.
 */
package com.torletor.kmp.root.app

class AppGoods

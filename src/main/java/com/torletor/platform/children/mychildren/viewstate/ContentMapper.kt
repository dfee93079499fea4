/*
 * Holds an Android Context, which the children mapper uses to read string resources.
 */
package com.torletor.platform.children.mychildren.viewstate

import android.content.Context

class ContentMapper(val context: Context) {
}

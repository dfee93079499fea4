/*
 * Declares StartPageNavigatorModule, an empty class with no members.
 */
package com.torletor.platform.startpage.di

class StartPageNavigatorModule

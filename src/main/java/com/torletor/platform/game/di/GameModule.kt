/*
 * Declares GameModule, an empty class with no members or parameters.
 */
package com.torletor.platform.game.di

public class GameModule

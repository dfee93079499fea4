/*
 * Declares an empty class with no members or behaviour.
 */
package com.torletor.platform.camera.bridge.di

class BarcodeBridgeAnalyzerModule

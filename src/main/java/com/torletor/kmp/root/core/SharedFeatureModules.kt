/*
 * Wraps the list of feature modules handed to the toggle module.
 */
package com.torletor.kmp.root.core

import com.torletor.kmp.toggle.SharedFeatureModule

public class SharedFeatureModules(public val modules: List<SharedFeatureModule>)

/*
 * Declares CheckboxDefaults as a class with no members.
 */
package com.torletor.uikit.drawings

class CheckboxDefaults

/*
 * Declares a public class with no members, constructor parameters or behavior.
 */
package com.torletor.platform.application.type

public class DefineApplicationType

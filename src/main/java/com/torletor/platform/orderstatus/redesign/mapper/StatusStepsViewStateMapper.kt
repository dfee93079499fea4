/*
 * Declares a class with no members, state or behavior of its own.
 */
package com.torletor.platform.orderstatus.redesign.mapper

public class StatusStepsViewStateMapper

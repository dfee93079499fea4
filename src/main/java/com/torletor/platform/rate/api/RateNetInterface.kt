/*
 * Marker interface with no members for the rating network layer.
 */
package com.torletor.platform.rate.api

interface RateNetInterface

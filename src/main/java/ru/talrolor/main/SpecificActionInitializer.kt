/*
 * Marker interface with no members, referenced here only as a Dependencies field.
 */
package ru.talrolor.main

interface SpecificActionInitializer

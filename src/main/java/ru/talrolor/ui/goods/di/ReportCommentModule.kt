/*
 * Declares a member-less internal class that keeps no state and defines no behaviour.
 */
package ru.talrolor.ui.goods.di

internal class ReportCommentModule

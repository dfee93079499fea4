/*
 * Supplies a new ReportCommentSnackbarRepositoryImpl on every get() call, with no dependencies.
 */
package ru.talrolor.ui.goods.di;

import com.torletor.platform.goods.common.repository.ReportCommentSnackbarRepositoryImpl;

import dagger.internal.Factory;

public final class ReportCommentModule_ProvideReportCommentSnackbarRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        return new ReportCommentSnackbarRepositoryImpl();
    }
}

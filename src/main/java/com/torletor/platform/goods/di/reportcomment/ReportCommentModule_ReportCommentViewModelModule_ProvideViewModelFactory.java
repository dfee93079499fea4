/*
 * Builds a new ReportCommentViewModel on every get call from the report-comment arguments and the
 * goods dependencies. The dependencies also supply a report-comment object from
 * createReportComment, the router and the snackbar repository.
 */
package com.torletor.platform.goods.di.reportcomment;

import com.torletor.platform.goods.ReportCommentArguments;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.reportcomment.ReportCommentViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ReportCommentModule_ReportCommentViewModelModule_ProvideViewModelFactory implements Factory {
    public final InstanceFactory reportCommentArgumentsProvider;
    public final Provider<GoodsDependencies> goodsDependenciesProvider;

    public ReportCommentModule_ReportCommentViewModelModule_ProvideViewModelFactory(
            ReportCommentModule.ReportCommentViewModelModule module,
            InstanceFactory reportCommentArgumentsProvider,
            InstanceFactory goodsDependenciesProvider
    ) {
        this.reportCommentArgumentsProvider = reportCommentArgumentsProvider;
        // The dependencies InstanceFactory is stored under the Provider<GoodsDependencies> type,
        // so get reads it without a cast.
        this.goodsDependenciesProvider = goodsDependenciesProvider;
    }

    @Override
    public final Object get() {
        ReportCommentArguments reportCommentArguments =
                (ReportCommentArguments) reportCommentArgumentsProvider.get();
        GoodsDependencies goodsDependencies = goodsDependenciesProvider.get();
        return new ReportCommentViewModel(
                goodsDependencies.getGoodsFactory().createReportComment(),
                reportCommentArguments,
                goodsDependencies.getRouter(),
                goodsDependencies.getReportCommentSnackbarRepository()
        );
    }
}

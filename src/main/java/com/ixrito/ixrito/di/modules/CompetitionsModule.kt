/*
 * Supplies two interactor and repository pairs, one for competitions and one for receipts. Each
 * interactor is built on the repository that Dagger resolves from the matching provider. Each
 * repository is built on RestService and DataManager, which this module does not provide, so they
 * must come from the enclosing graph. CompetitionsScope keeps one instance of each per component
 * of that scope.
 */
package com.ixrito.ixrito.di.modules

import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.di.scopes.CompetitionsScope
import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractor
import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractorImpl
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractorImpl
import com.ixrito.ixrito.repository.competitions.CompetitionsRepository
import com.ixrito.ixrito.repository.competitions.CompetitionsRepositoryImpl
import com.ixrito.ixrito.repository.receipt.ReceiptRepository
import com.ixrito.ixrito.repository.receipt.ReceiptRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class CompetitionsModule {

    @Provides
    @CompetitionsScope
    fun provideCompetitionsInteractor(repository: CompetitionsRepository): CompetitionsInteractor {
        return CompetitionsInteractorImpl(repository)
    }

    @Provides
    @CompetitionsScope
    fun provideCompetitionsRepository(api: RestService, dataManager: DataManager): CompetitionsRepository {
        return CompetitionsRepositoryImpl(api, dataManager)
    }
    /**
     * The receipt bindings repeat ReceiptModule's construction under this scope, so this component
     * gets its own receipt instances.
     */
    @Provides
    @CompetitionsScope
    fun provideReceiptInteractor(repository: ReceiptRepository): ReceiptInteractor {
        return ReceiptInteractorImpl(repository)
    }

    @Provides
    @CompetitionsScope
    fun provideReceiptRepository(api: RestService, dataManager: DataManager): ReceiptRepository {
        return ReceiptRepositoryImpl(api, dataManager)
    }
}

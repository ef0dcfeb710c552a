/*
 * Binds the receipt stack under ReceiptScope. Each component of that scope holds one
 * ReceiptRepository, built from RestService and DataManager, and one ReceiptInteractor that wraps
 * it.
 */
package com.ixrito.ixrito.di.modules

import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.di.scopes.ReceiptScope
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractorImpl
import com.ixrito.ixrito.repository.receipt.ReceiptRepository
import com.ixrito.ixrito.repository.receipt.ReceiptRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class ReceiptModule {

    /**
     * Dagger creates the repository first, because this provider needs it as an argument.
     */
    @Provides
    @ReceiptScope
    fun provideReceiptInteractor(repository: ReceiptRepository): ReceiptInteractor {
        return ReceiptInteractorImpl(repository)
    }

    @Provides
    @ReceiptScope
    fun provideReceiptRepository(api: RestService, data: DataManager): ReceiptRepository {
        return ReceiptRepositoryImpl(api, data)
    }
}

/*
 * Binds three feature stacks: feedback, notifications and receipts. For each one, Dagger builds
 * the repository from RestService and DataManager, then passes it to the matching interactor, so a
 * repository exists before its interactor whatever order the methods appear in. All six bindings
 * carry FeedbackScope, which gives one instance of each per component of that scope, separate from
 * instances that other scoped modules create from the same classes.
 */
package com.ixrito.ixrito.di.modules

import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.di.scopes.FeedbackScope
import com.ixrito.ixrito.interactor.feedback.FeedbackInteractor
import com.ixrito.ixrito.interactor.feedback.FeedbackInteractorImpl
import com.ixrito.ixrito.interactor.notification.NotificationInteractor
import com.ixrito.ixrito.interactor.notification.NotificationInteractorImpl
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractorImpl
import com.ixrito.ixrito.repository.feedback.FeedbackRepository
import com.ixrito.ixrito.repository.feedback.FeedbackRepositoryImpl
import com.ixrito.ixrito.repository.notification.NotificationRepository
import com.ixrito.ixrito.repository.notification.NotificationRepositoryImpl
import com.ixrito.ixrito.repository.receipt.ReceiptRepository
import com.ixrito.ixrito.repository.receipt.ReceiptRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class FeedbackModule {

    @Provides
    @FeedbackScope
    fun provideFeedbackInteractor(repository: FeedbackRepository): FeedbackInteractor {
        return FeedbackInteractorImpl(repository)
    }

    @Provides
    @FeedbackScope
    fun provideFeedbackRepository(api: RestService, dataManager: DataManager): FeedbackRepository {
        return FeedbackRepositoryImpl(api, dataManager)
    }

    /**
     * Same construction as in NotificationModule, kept here so this scope holds its own instance.
     */
    @Provides
    @FeedbackScope
    fun provideNotificationInteractor(repository: NotificationRepository): NotificationInteractor {
        return NotificationInteractorImpl(repository)
    }

    @Provides
    @FeedbackScope
    fun provideNotificationRepository(api: RestService, dataManager: DataManager): NotificationRepository {
        return NotificationRepositoryImpl(api, dataManager)
    }
    /**
     * Same construction as in ReceiptModule. The repository parameter is named data, which does
     * not matter because Dagger matches parameters by type.
     */
    @Provides
    @FeedbackScope
    fun provideReceiptInteractor(repository: ReceiptRepository): ReceiptInteractor {
        return ReceiptInteractorImpl(repository)
    }

    @Provides
    @FeedbackScope
    fun provideReceiptRepository(api: RestService, data: DataManager): ReceiptRepository {
        return ReceiptRepositoryImpl(api, data)
    }
}

/*
 * Root Dagger graph: a @Singleton component built from AppModule, ApiModule and LocalModule, so
 * its singleton bindings live as long as this component instance. Each plus operator creates a
 * scoped subcomponent that adds one feature module on top of these bindings, written in Kotlin as
 * appComponent + homeModule.
 */
package com.ixrito.ixrito.di.companents

import com.ixrito.ixrito.di.modules.ApiModule
import com.ixrito.ixrito.di.modules.AppModule
import com.ixrito.ixrito.di.modules.AuthModule
import com.ixrito.ixrito.di.modules.CompetitionsModule
import com.ixrito.ixrito.di.modules.FeedbackModule
import com.ixrito.ixrito.di.modules.HomeModule
import com.ixrito.ixrito.di.modules.LocalModule
import com.ixrito.ixrito.di.modules.NotificationModule
import com.ixrito.ixrito.di.modules.ReceiptModule
import com.ixrito.ixrito.di.modules.ScannerModule
import com.ixrito.ixrito.ui.activities.FAQActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
        modules = [AppModule::class, ApiModule::class, LocalModule::class]
)
interface AppComponent {
    fun inject(faqActivity: FAQActivity)

    operator fun plus(homeModule: HomeModule): HomeComponent

    operator fun plus(scannerModule: ScannerModule): ScannerComponent

    operator fun plus(authModule: AuthModule): AuthComponent

    operator fun plus(module: ReceiptModule): ReceiptComponent

    operator fun plus(module: FeedbackModule): FeedbackComponent

    operator fun plus(module: NotificationModule): NotificationComponent

    operator fun plus(module: CompetitionsModule): CompetitionsComponent
}

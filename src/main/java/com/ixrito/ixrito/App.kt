/*
 * Sets up process-wide services when the application starts. It installs a default Calligraphy
 * font, builds the Dagger graph and stores it in the companion, and turns on Firebase Messaging
 * auto-init.
 */
package com.ixrito.ixrito

import android.app.Application
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.ixrito.ixrito.di.companents.AppComponent
import com.ixrito.ixrito.di.companents.DaggerAppComponent
import com.ixrito.ixrito.di.modules.AppModule
import uk.co.chrisjenx.calligraphy.CalligraphyConfig

class App : Application() {

    private val TAG = "AppIxrito"

    override fun onCreate() {
        super.onCreate()
        //Calligraphy Config
        CalligraphyConfig.initDefault(
                CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/formular_light.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        )
        //Init Dagger2
        graph = DaggerAppComponent.builder()
                .appModule(AppModule(applicationContext))
                .build()

        FirebaseInstanceId.getInstance().instanceId
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }

    companion object {
        /**
         * Lateinit and filled only in onCreate, so reading it before the Application is created
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic lateinit var graph: AppComponent

        fun applicationComponent() = graph
    }
}

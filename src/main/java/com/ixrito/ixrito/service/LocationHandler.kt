package com.ixrito.ixrito.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

/**
 * Starts location updates from the GPS and network providers as soon as it is created; the
 * caller must already hold the location permission. Each fix goes to the listener.
 */
@SuppressLint("MissingPermission")
class LocationHandler(activity: Activity) : LocationListener {

    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var listener: OnLocationUpdateListener? = null

    /**
     * The newest fix known before any update arrives; it is given to a listener when it is set,
     * because callers set the listener only after construction.
     */
    private var lastLocation: Location? = null

    init {
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (locationManager.allProviders.contains(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper())
                val last = locationManager.getLastKnownLocation(provider)
                if (last != null && (lastLocation == null || last.time > lastLocation!!.time)) lastLocation = last
            }
        }
    }

    fun setOnLocationUpdateListener(listener: OnLocationUpdateListener) {
        this.listener = listener
        lastLocation?.let { listener.onLocationChange(it) }
    }

    fun stopLocationUpdate() {
        locationManager.removeUpdates(this)
        listener = null
    }

    override fun onLocationChanged(location: Location) {
        lastLocation = location
        listener?.onLocationChange(location)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    companion object {
        private const val MIN_TIME_MS = 5000L
        private const val MIN_DISTANCE_M = 10f
    }
}

/*
 * Wraps a Check with its created_at string so that both travel together through a Parcel, written
 * and read in the same order.
 */
package com.ixrito.ixrito.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class CheckItem(var created_at: String, var item: Check) : Parcelable {
    /**
     * Both reads use !!, so a parcel holding a null created_at or a null item throws here.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readParcelable<Check>(CheckResponse::class.java.classLoader)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(created_at)
        writeParcelable(item, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckItem> = object : Parcelable.Creator<CheckItem> {
            override fun createFromParcel(source: Parcel): CheckItem = CheckItem(source)
            override fun newArray(size: Int): Array<CheckItem?> = arrayOfNulls(size)
        }
    }
}

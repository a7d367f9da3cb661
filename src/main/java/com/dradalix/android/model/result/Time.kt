/*
 * Holds one weekday's opening window as colon-separated time strings plus an activity flag,
 * formats those times for display, and can be sent as a Parcel. getStartTime and getEndTime split
 * each time on ':' and reduce the hour modulo 24, so stored hours of 24 or more display as
 * early-morning times.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable

data class Time(
    val week_day : String,
    val start_time : String,
    val finish_time : String,
    val is_active : Int

) : Parcelable{
    /**
     * section is 1-based: for "09:30", section 1 gives 9 and section 2 gives 30. A section of 0,
     * or one past the last part, throws.
     */
    fun getTimeSection(isStartTime: Boolean, section: Int): Int{
        return (if (isStartTime) start_time else finish_time).split(":")[section - 1].toInt()
    }

    fun getStartTime(): String{
        val list =  start_time.split(":")
        // Any part after the minutes is dropped, so "25:05:00" becomes "01:05".
        return (list[0].toInt() % 24).toString().padStart(2, '0') + ":" + (list[1].toInt()).toString().padStart(2, '0');
    }

    // Closing hours before 07:00 belong to the following day
    fun getEndTime(): String{
        val list =  finish_time.split(":")
        // The check uses the hour after the modulo, so "26:30" gives "02:30 - Next Day", while
        // "07:00" stays "07:00".
        return (if (list[0].toInt() % 24 < 7){
            "${(list[0].toInt() % 24).toString().padStart(2, '0')}:${(list[1].toInt()).toString().padStart(2, '0')} - Next Day"
        } else {
            "${(list[0].toInt() % 24).toString().padStart(2, '0')}:${(list[1].toInt()).toString().padStart(2, '0')}"
        })
    }

    override fun equals(other: Any?): Boolean {
        val time = other as? Time
        return time != null && week_day == time.week_day && start_time == time.start_time
                && finish_time == time.finish_time && is_active == time.is_active
    }

    /**
     * Combines the same four fields that equals compares, using a factor of 31, so equal values
     * always produce equal hashes.
     */
    override fun hashCode(): Int {
        return ((week_day.hashCode() * 31 + start_time.hashCode()) * 31 + finish_time.hashCode()) * 31 + is_active
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(week_day)
        parcel.writeString(start_time)
        parcel.writeString(finish_time)
        parcel.writeInt(is_active)
    }


    companion object CREATOR : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time {
            return Time(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }
}

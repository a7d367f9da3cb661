/*
 * Maps each of the seven days, Monday first, to a string resource id, and turns a zero-based
 * position into a day.
 */
package com.dradalix.android.model.enums

import com.dradalix.android.R

enum class Weekday {
    Monday {
        override fun toNameId(): Int {
            return R.string.monday
        }
    },
    Tuesday {
        override fun toNameId(): Int {
            return R.string.tuesday
        }
    },
    Wednesday {
        override fun toNameId(): Int {
            return R.string.wednesday
        }
    },
    Thursday {
        override fun toNameId(): Int {
            return R.string.thursday
        }
    },
    Friday {
        override fun toNameId(): Int {
            return R.string.friday
        }
    },
    Saturday {
        override fun toNameId(): Int {
            return R.string.saturday
        }
    },
    Sunday {
        override fun toNameId(): Int {
            return R.string.sunday
        }
    };

    abstract fun toNameId(): Int

    companion object {
        /**
         * Builds a new list on every read, in Monday-to-Sunday order, so size is always 7.
         */
        val weekdays: List<Weekday>
            get() {
                return listOf(Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday)
            }

        val size: Int
            get() {
                return weekdays.count()
            }

        /**
         * Position 0 gives Monday and 6 gives Sunday; any value outside 0..6 throws
         * IndexOutOfBoundsException from the list lookup.
         */
        fun getWeekday(position: Int): Weekday {
            return weekdays[position]
        }
    }
}

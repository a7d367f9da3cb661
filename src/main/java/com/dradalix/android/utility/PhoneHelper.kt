/*
 * Formats and checks mobile numbers. formatMobile shows "---" for blank input and adds a "+" when
 * it is missing. isValidMobile asks libphonenumber whether the country code and national number
 * are valid.
 */
package com.dradalix.android.utility

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

object PhoneHelper {
    fun String?.formatMobile(): String =
        if (isNullOrBlank()) "---" else StringHelper.toLTR(if (startsWith("+")) this else "+$this")

    fun isValidMobile(countryCode: String, phoneNumber: String): Boolean =
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val parsedNumber = Phonenumber.PhoneNumber().apply {
                setCountryCode(countryCode.toInt())
                setNationalNumber(phoneNumber.toLong())
            }
            phoneUtil.isValidNumber(parsedNumber)
        } catch (e: Exception) {
            false
        }
}

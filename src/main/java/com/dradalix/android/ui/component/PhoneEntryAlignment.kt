/*
 * Lines up a country picker's selected-country label with a phone field: it copies the field's
 * typeface and size, drops font padding on both and centres both vertically.
 */
package com.dradalix.android.ui.component

import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import com.hbb20.CountryCodePicker

object PhoneEntryAlignment {

    fun apply(country: CountryCodePicker, phone: EditText) {
        country.setGravity(Gravity.CENTER_VERTICAL)

        val countryName = country.textView_selectedCountry
        countryName.typeface = phone.typeface
        // textSize is already in pixels, so the PX unit avoids scaling it a second time.
        countryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, phone.textSize)
        countryName.includeFontPadding = false
        countryName.gravity = Gravity.CENTER_VERTICAL
        phone.includeFontPadding = false
    }
}

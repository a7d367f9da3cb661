/*
 * Holds the three string arguments of the OTP screen: challenge id, country code and mobile. It
 * converts them to and from a Bundle or a SavedStateHandle. The writers store each field under a
 * key equal to its name, and the factories read those same keys back. A missing key or a null
 * value is rejected with IllegalArgumentException, so the key strings must stay identical across
 * all four methods and with the hand-built bundle in B2bPhoneFragment.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class B2bOtpFragmentArgs(
  val challengeId: String,
  val countryCode: String,
  val mobile: String,
) : NavArgs {
  /**
   * Keys here are the ones fromBundle requires, so renaming one on only one side makes every later
   * read throw.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("challengeId", this.challengeId)
    result.putString("countryCode", this.countryCode)
    result.putString("mobile", this.mobile)
    return result
  }

  /**
   * Uses the same keys as toBundle so fromSavedStateHandle can read the result back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("challengeId", this.challengeId)
    result.set("countryCode", this.countryCode)
    result.set("mobile", this.mobile)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): B2bOtpFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.classLoader = B2bOtpFragmentArgs::class.java.classLoader
      val __challengeId : String?
      if (bundle.containsKey("challengeId")) {
        __challengeId = bundle.getString("challengeId")
        if (__challengeId == null) {
          throw IllegalArgumentException("Argument \"challengeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"challengeId\" is missing and does not have an android:defaultValue")
      }
      val __countryCode : String?
      if (bundle.containsKey("countryCode")) {
        __countryCode = bundle.getString("countryCode")
        if (__countryCode == null) {
          throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      val __mobile : String?
      if (bundle.containsKey("mobile")) {
        __mobile = bundle.getString("mobile")
        if (__mobile == null) {
          throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
      }
      return B2bOtpFragmentArgs(__challengeId, __countryCode, __mobile)
    }

    /**
     * Applies the same checks as fromBundle to a SavedStateHandle, with the typed get taking
     * String from the declared variable type.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): B2bOtpFragmentArgs {
      val __challengeId : String?
      if (savedStateHandle.contains("challengeId")) {
        __challengeId = savedStateHandle["challengeId"]
        if (__challengeId == null) {
          throw IllegalArgumentException("Argument \"challengeId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"challengeId\" is missing and does not have an android:defaultValue")
      }
      val __countryCode : String?
      if (savedStateHandle.contains("countryCode")) {
        __countryCode = savedStateHandle["countryCode"]
        if (__countryCode == null) {
          throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
      }
      val __mobile : String?
      if (savedStateHandle.contains("mobile")) {
        __mobile = savedStateHandle["mobile"]
        if (__mobile == null) {
          throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
      }
      return B2bOtpFragmentArgs(__challengeId, __countryCode, __mobile)
    }
  }
}

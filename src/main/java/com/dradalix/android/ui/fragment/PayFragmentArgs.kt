/*
 * Carries the pay screen's single required argument, the order UUID, between a Bundle or
 * SavedStateHandle and a typed object. The to-methods and from-methods use the same "orderId" key,
 * so a value written by toBundle is read back by fromBundle, and likewise for SavedStateHandle.
 * Reading fails with IllegalArgumentException when the key is absent or maps to null, because the
 * argument has no default.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.UUID

public data class PayFragmentArgs(
  public val orderId: UUID
) : NavArgs {
  /**
   * Writes orderId under "orderId". Because UUID is Serializable rather than Parcelable, it is
   * stored with putSerializable.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
      result.putParcelable("orderId", this.orderId as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
      result.putSerializable("orderId", this.orderId as Serializable)
    } else {
      throw UnsupportedOperationException(UUID::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Same key and branch choice as toBundle, so fromSavedStateHandle can read the result.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
      result.set("orderId", this.orderId as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
      result.set("orderId", this.orderId as Serializable)
    } else {
      throw UnsupportedOperationException(UUID::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): PayFragmentArgs {
      // Sets the class loader before any value is read, so that Serializable entries in the bundle
      // can be deserialized.
      bundle.classLoader = PayFragmentArgs::class.java.classLoader
      val __orderId : UUID?
      if (bundle.containsKey("orderId")) {
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
            Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          // Both checks are combined because either storage form is read back the same way, with
          // get() and a cast to UUID.
          __orderId = bundle.get("orderId") as UUID?
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key exists but holds null, for example after putSerializable("orderId", null). This
        // is rejected separately from a missing key.
        if (__orderId == null) {
          throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key is fatal. No fallback UUID is created.
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      return PayFragmentArgs(__orderId)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PayFragmentArgs {
      // Same checks as fromBundle, but no class loader is needed because SavedStateHandle keeps
      // values in a map.
      val __orderId : UUID?
      if (savedStateHandle.contains("orderId")) {
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java) ||
            Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          // Reads the value untyped and casts it, so a non-UUID value stored under this key throws
          // ClassCastException.
          __orderId = savedStateHandle.get<Any?>("orderId") as UUID?
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__orderId == null) {
          throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      return PayFragmentArgs(__orderId)
    }
  }
}

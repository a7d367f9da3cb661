/*
 * Describes a Bluetooth, USB or TCP printer and lets it travel through a Parcel. Instances come
 * only from the three factory methods, which set to zero the fields that do not apply to that type
 * and mark the printer selected. writeToParcel and Creator.createFromParcel must use the same
 * field order. Equality and hashing ignore name, type and isSelected, so two entries with the same
 * address, port and ids count as one printer.
 */
package com.dradalix.android.model.local

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.PrinterType
import java.util.Objects

class Printer private constructor(
    val name: String,
    val address: String,
    val port: Int,
    val vendorId: Int,
    val productId: Int,
    val type: PrinterType,
    var isSelected: Boolean
) : Parcelable {

    class Creator: Parcelable.Creator<Printer> {

        override fun createFromParcel(parcel: Parcel): Printer {

            // Reads fields in the exact order writeToParcel writes them. A null string throws
            // here, and so does a type name that PrinterType does not define.
            return Printer(
                name = parcel.readString()!!,
                address = parcel.readString()!!,
                port = parcel.readInt(),
                vendorId = parcel.readInt(),
                productId = parcel.readInt(),
                type = PrinterType.valueOf(parcel.readString()!!),
                isSelected = parcel.readInt() != 0
            )

        }

        override fun newArray(size: Int): Array<Printer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Printer> = Creator()

        fun getBluetoothPrinter(name: String, address: String): Printer {
            return Printer(name = name, address = address, port = 0, vendorId = 0, productId = 0, type = PrinterType.Bluetooth, isSelected = true)
        }

        fun getUsbPrinter(name: String, address: String, vendorId: Int, productId: Int): Printer {
            return Printer(name = name, address = address, port = 0, vendorId = vendorId, productId = productId, type = PrinterType.USB, isSelected = true)
        }

        fun getTcpPrinter(name: String, address: String, port: Int): Printer {
            return Printer(name = name, address = address, port = port, vendorId = 0, productId = 0, type = PrinterType.TCP, isSelected = true)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // isSelected can change, and leaving it out keeps equals and hashCode stable when a
        // printer is selected or cleared.
        return other is Printer && address == other.address && port == other.port && vendorId == other.vendorId && productId == other.productId
    }

    override fun hashCode(): Int {
        return Objects.hash(address, port, vendorId, productId)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(address)
        dest.writeInt(port)
        dest.writeInt(vendorId)
        dest.writeInt(productId)
        // Writes the enum name so that valueOf can restore it on read.
        dest.writeString(type.name)
        dest.writeInt(if (isSelected) 1 else 0)
    }

}

/*
 * Checks for attached USB hardware: a storage volume, by asking the platform layer for a mount
 * path, or a camera, by scanning the USB device list for a matching name.
 */
package com.my.rct.utils

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.my.rct.platform.PlatformManager

class UsbUtils {
    companion object {
        fun findUsbStorage(context: Context): Boolean {
            val usbPath = PlatformManager.getPlatform().getUsbStoragePath(context)
            // Any non-empty path from the platform counts as a storage device being present.
            return usbPath.isNotEmpty()
        }

        fun findUsbCamera(context: Context): Boolean {
            val mUsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
            val usbDevices = mUsbManager.deviceList
            if (usbDevices.isEmpty()) {
                return false
            } else {
                val iterator: Iterator<*> = usbDevices.entries.iterator()
                var usbDevice: UsbDevice
                // Returns on the first device whose product name or, failing that, manufacturer
                // name contains "Camera" in any case; null names are skipped for that check.
                while (iterator.hasNext()) {
                    usbDevice = (iterator.next() as MutableMap.MutableEntry<*, *>)
                        .value as UsbDevice
                    if (usbDevice.productName != null && usbDevice.productName!!.contains(
                            "Camera",
                            ignoreCase = true
                        )
                    ) {
                        return true
                    }
                    if (usbDevice.manufacturerName != null && usbDevice.manufacturerName!!.contains("Camera",
                            ignoreCase = true)
                    ) {
                        return true
                    }
                }
                return false
            }
        }
    }

}

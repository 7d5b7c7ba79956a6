/*
 * Upgrade message with no payload; being an object, every use is the same instance.
 */
package com.my.detection.init

object FirmwareUpgradeResultMsg : FirmwareUpgradeMsg()

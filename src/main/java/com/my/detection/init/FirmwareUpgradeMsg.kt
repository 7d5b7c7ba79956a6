/*
 * Sealed root of the firmware upgrade messages, so a when over them can be exhaustive.
 */
package com.my.detection.init

sealed class FirmwareUpgradeMsg

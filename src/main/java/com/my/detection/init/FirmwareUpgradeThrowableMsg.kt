/*
 * Upgrade message that carries a Throwable as its only payload.
 */
package com.my.detection.init

class FirmwareUpgradeThrowableMsg(val throwable: Throwable) : FirmwareUpgradeMsg()

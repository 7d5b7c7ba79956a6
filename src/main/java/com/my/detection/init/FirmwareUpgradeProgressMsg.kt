/*
 * Wraps one UpgradeProgress value so it travels as a firmware upgrade message.
 */
package com.my.detection.init

import sdk.lib.module.UpgradeProgress

class FirmwareUpgradeProgressMsg(val progress: UpgradeProgress) : FirmwareUpgradeMsg()

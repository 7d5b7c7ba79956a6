/*
 * InitEnv message that carries a DetectionContext as its only payload.
 */
package com.my.detection.init

import sdk.lib.module.DetectionContext

class InitEnvResultMsg(val detectionContext: DetectionContext) : InitEnvMsg()

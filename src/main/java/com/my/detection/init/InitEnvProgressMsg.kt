/*
 * InitEnv message pairing an InitEnvProgress value with a step-finished flag and two optional
 * texts.
 */
package com.my.detection.init

import sdk.lib.module.InitEnvProgress

class InitEnvProgressMsg(
    val progress: InitEnvProgress,
    val stepFinish: Boolean,
    val progressText: String?,
    val extText: String?
) : InitEnvMsg()

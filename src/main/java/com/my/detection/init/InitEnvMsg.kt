/*
 * Sealed root of the InitEnv messages, letting a when over them be exhaustive.
 */
package com.my.detection.init

sealed class InitEnvMsg

/*
 * InitEnv message that carries a Throwable as its only payload.
 */
package com.my.detection.init

class InitEnvThrowableMsg(val throwable: Throwable) : InitEnvMsg()

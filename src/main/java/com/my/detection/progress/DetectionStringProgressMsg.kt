/*
 * Detection message carrying progress as free text instead of a DetectionProgress.
 */
package com.my.detection.progress

class DetectionStringProgressMsg(val msg:String):DetectionMsg()

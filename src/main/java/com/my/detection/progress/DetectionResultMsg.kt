/*
 * Single stateless instance signalling a detection result; it carries no data.
 */
package com.my.detection.progress

object DetectionResultMsg : DetectionMsg()

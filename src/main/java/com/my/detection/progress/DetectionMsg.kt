package com.my.detection.progress

/**
 * 检测的消息： 进度、异常、结果
 */
sealed class DetectionMsg

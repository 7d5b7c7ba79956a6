package com.my.detection.progress

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Full capability viewtree
 * @property rootView View
 * @property fullCapabilityChildImg ImageView
 * @property fullCapabilityTv TextView
 * @property capabilityCountDetailTv TextView
 * @property fullCapabilityTimeTv TextView
 * @property fullCapabilityProgressBar ProgressBar
 * @property fullCapabilityStatusLayout LinearLayout
 * @property fullCapabilityStatusImg ImageView
 * @property fullCapabilityStatusTv TextView
 */
data class FullCapabilityViewTree(
    val rootView:View,
    val fullCapabilityChildImg:ImageView,
    val fullCapabilityTv:TextView,
    val capabilityCountDetailTv:TextView,
    val fullCapabilityTimeTv:TextView,
    val fullCapabilityProgressBar:ProgressBar,
    val fullCapabilityStatusLayout:LinearLayout,
    val fullCapabilityStatusImg:ImageView,
    val fullCapabilityStatusTv:TextView
)

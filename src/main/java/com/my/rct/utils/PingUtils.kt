/*
 * Runs a five-packet ping through ExecUtils and turns its output into a Chinese summary of average
 * latency, packet loss and a three-level network rating. The two private parsers read the
 * statistics lines at the end of the ping output.
 */
package com.my.rct.utils

import kotlin.math.roundToInt

class PingUtils {
    companion object {
        const val TAG = "min/avg/max/mdev"

        fun parseRTT(url: String): String {
            val execResultNoSu = ExecUtils.getExecResultNoSu(
                "ping -c 5 $url \n"
            )
            if (execResultNoSu == null || execResultNoSu.isEmpty()) return "无网络连接"

            val rtt = getAvgRtt(execResultNoSu);
            val packetLossFloatStr = getPacketLossFloat(execResultNoSu)
            // Branches are tried in order: rtt 30 with 20% loss still rates as good, and rtt -1
            // (no statistics line) with 0% loss rates as ordinary.
            return if (rtt in 1..50) {
                "网络延迟$rtt\n丢包率$packetLossFloatStr\n网络状态良好"
            } else if (rtt in 51..100 || packetLossFloatStr == 0f) {
                "网络延迟$rtt\n丢包率$packetLossFloatStr\n网络状态一般"
            } else if (rtt > 100 || rtt < 0 || packetLossFloatStr > 0) {
                "网络延迟$rtt\n丢包率$packetLossFloatStr\n网络状态较差"
            } else "";
        }

        /*
         * 从 ping 统计行 rtt min/avg/max/mdev 中取平均延迟
         */
        private fun getAvgRtt(result: String): Int {
            if (result.indexOf(TAG) < 0) return -1
            val replace = result.substring(result.indexOf(TAG) + TAG.length)
            //31.735/31.735/31.735/0.000 ms
            val split = replace.split("/")
            // Index 1 is the average, since the minimum comes first; it is rounded, so 31.735
            // becomes 32.
            return split[1].toFloat().roundToInt()
        }

        private fun getPacketLossFloat(result: String): Float {
            val replace = result.substring(result.indexOf("received,"))
            val dropRate =
                replace.substring("received,".length, replace.indexOf("packet"))
            return dropRate.trim().replace("%", "").toFloat()
        }


    }
}

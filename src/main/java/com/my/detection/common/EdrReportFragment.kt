/*
 * Shows the collision events recorded for the current detection run and lets the user turn them
 * into a PDF report. onViewCreated runs initData and then initView: initData reads the event list
 * from the shared DetectionViewModel and builds the type grid items, the per-type counts and the
 * summary sentence. initView then binds those fields to two RecyclerViews through inner adapters
 * that read the fragment's lists directly. The report button asks the view model for a PDF and
 * opens PdfViewActivity with the returned path.
 */
package com.my.detection.common

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.detection.R
import com.my.detection.databinding.FragmentEdrReportBinding
import com.my.detection.databinding.LayoutCollideEventBinding
import com.my.detection.databinding.LayoutCollideEventDetailBinding
import com.my.detection.databinding.LayoutCollideNotEventDetailBinding
import com.my.detection.progress.DetectionViewModel
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.view.LoadingDialog
import com.my.rct.view.PdfViewActivity
import sdk.lib.module.EventData

/**
 * The event-type grid and the detail list share the mutable lists below. They are refilled in
 * place by initData, so initData must run before either adapter is bound.
 */
class EdrReportFragment : Fragment(), View.OnClickListener {
    private lateinit var mCollideEventAdapter: CollideEventAdapter
    private lateinit var mCollideEventDetailAdapter: CollideEventDetailAdapter
    private val mCollideEventItemList: MutableList<CollideEventTypeItem> = ArrayList()
    private val mCollideEventDetailList: MutableList<EventData> = ArrayList()
    /**
     * Type code to display name. Insertion order follows the string array, which fixes the order
     * of the grid cells.
     */
    private val mEventTypeMap: MutableMap<Int, String> = LinkedHashMap()
    /**
     * Type code to number of events of that type in this run; a code is present only if it
     * occurred at least once.
     */
    private val mEventCountMap: MutableMap<Int, Int> = HashMap()
    private val mEventDescribeBuffer = StringBuilder()

    /**
     * Scoped to the activity, so the detection context and the one-time PDF hint flag are shared
     * with other screens of that activity.
     */
    private val mDetectionViewModel: DetectionViewModel by lazy {
        ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application))[DetectionViewModel::class.java]
    }
    /**
     * Inflated once per fragment instance and reused when the view is recreated.
     */
    private val mBinding: FragmentEdrReportBinding by lazy {
        FragmentEdrReportBinding.inflate(layoutInflater)
    }

    companion object {
        private const val NOT_EVENT_DATA = 0x01
        private const val EVENT_DATA = 0x02
        /**
         * When the product name matches, the grid uses 6 columns instead of 3 and the grid icons
         * keep their layout size.
         */
        private val IS_PAD = Build.PRODUCT == "P9008"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Forces the root to fill its parent regardless of the container passed in.
        mBinding.root.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initData()
        initView()
    }

    override fun onClick(v: View?) {
        if (v == mBinding.edrReportBtn) {
            // The flag is flipped before the dialog appears, so the confirmation shows at most
            // once per view model. Later clicks, and a cancel on that dialog, go straight to (or
            // skip) downloadPdf without asking again.
            if (mDetectionViewModel.mDownloadPdfHint) {
                mDetectionViewModel.mDownloadPdfHint = !mDetectionViewModel.mDownloadPdfHint
                MaterialDialogsUtils.showConfirmDialog(requireActivity(), "提示", "生成报告后将无法清除故障码，确定生成报告吗？", "确定", { dialog, _ ->
                    dialog.dismiss()
                    downloadPdf()
                }, "取消", { dialog, _ ->
                    dialog.dismiss()
                })
            } else {
                downloadPdf()
            }
        }
    }

    private fun downloadPdf() {
        val progressDialog = LoadingDialog.buildDialog(requireActivity())
        progressDialog.show()
        progressDialog.setText("报告生成中，请稍候")
        // The observer is tied to the activity's lifecycle, not the fragment's, so it can fire
        // after this fragment is detached.
        mDetectionViewModel.downloadPdf("SRS").observe(requireActivity()) { result: String? ->
            progressDialog.dismiss()
            // The dialog is dismissed first in every case. The isAdded check stops requireActivity
            // from throwing once the fragment is gone.
            if (!isAdded) return@observe
            // A null or empty result means no PDF path was produced, so a notice is shown instead
            // of opening the viewer.
            if (!TextUtils.isEmpty(result)) {
                val intent = Intent(requireActivity(), PdfViewActivity::class.java)
                intent.putExtra("pdfPath", result)
                startActivity(intent)
            } else {
                MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", "报告生成中，请稍候", "确定", { dialog, _ -> dialog.dismiss() })
            }
        }
    }

    private fun initData() {
        // Each array entry must be "name,code" with a numeric second field, or Integer.valueOf
        // throws. For example, "X,3" maps 3 to "X"; a repeated code keeps its first position but
        // takes the later name.
        val typeList = resources.getStringArray(R.array.collide_event_array)
        for (item in typeList) {
            val splitArray = item.split(",")
            mEventTypeMap[Integer.valueOf(splitArray[1])] = splitArray[0]
        }
        // The run's events (newest first) and how many of each type.
        mCollideEventDetailList.clear()
        mCollideEventDetailList.addAll(mDetectionViewModel.mDetectionContext.detectionResult.eventDataList)
        mEventCountMap.clear()
        mCollideEventDetailList.groupingBy { it.eventTypeCode }.eachCountTo(mEventCountMap)
        // The buffers and lists are cleared because the same fragment instance can run initData
        // again when its view is recreated; without this, items would be appended twice.
        mEventDescribeBuffer.setLength(0)
        mCollideEventItemList.clear()
        mEventTypeMap.forEach { (eventTypeCode: Int, name: String) ->
            val drawableId = convert2DrawableId(eventTypeCode, "1")
            // Every known type gets a grid cell; hasEvent marks the cells whose code occurred. A
            // code in the event list that is missing from the array gets no cell.
            mCollideEventItemList.add(CollideEventTypeItem(drawableId, name, eventTypeCode, mEventCountMap.containsKey(eventTypeCode)))
        }
        if (!mEventCountMap.isEmpty()) {
            mEventDescribeBuffer.append("发现")
        }
        // Builds the summary by walking the HashMap, so types appear in its iteration order, not
        // the array order. For counts {1=2, 3=1}, the text is the prefix, then name1 + "事件2次", the
        // separator, then name3 + "事件1次". No separator follows the last entry, because i is
        // compared with size - 1. With no events the text stays empty.
        val iterator = mEventCountMap.entries.iterator()
        var i = 0
        while (iterator.hasNext()) {
            val entry = iterator.next()
            mEventDescribeBuffer.append(mEventTypeMap[entry.key]).append("事件")
            mEventDescribeBuffer.append(entry.value).append("次")
            if (i != mEventCountMap.size - 1) {
                mEventDescribeBuffer.append("、")
            }
            i++
        }
    }

    private fun initView() {
        // With no events, the detail list and its title are hidden, a placeholder image and hint
        // are shown, and report generation is disabled.
        if (mCollideEventDetailList.isEmpty()) {
            mBinding.title2Tv.visibility = View.GONE
            mBinding.collideEventDetailRv.visibility = View.GONE
            mBinding.notEventImg.visibility = View.VISIBLE
            mBinding.hintTv.visibility = View.VISIBLE
            mBinding.edrReportBtn.isEnabled = false
        } else {
            mBinding.title2Tv.visibility = View.VISIBLE
            mBinding.collideEventDetailRv.visibility = View.VISIBLE
            mBinding.notEventImg.visibility = View.GONE
            mBinding.hintTv.visibility = View.GONE
            mBinding.edrReportBtn.isEnabled = true
        }
        mBinding.collideDetectionResultTv.text = mEventDescribeBuffer.toString()
        mBinding.collideEventRv.layoutManager = GridLayoutManager(requireContext(), if (IS_PAD) 6 else 3)
        // The binding outlives the view, so adding the decoration unconditionally would stack
        // another copy on each view recreation.
        if (mBinding.collideEventRv.itemDecorationCount == 0) {
            mBinding.collideEventRv.addItemDecoration(GridSpaceItemDecoration(4, 16))
        }
        // New adapters are created on every initView, so they always read the freshly filled
        // lists.
        mCollideEventAdapter = CollideEventAdapter()
        mBinding.collideEventRv.adapter = mCollideEventAdapter

        mBinding.collideEventDetailRv.layoutManager = LinearLayoutManager(requireContext())
        mCollideEventDetailAdapter = CollideEventDetailAdapter()
        mBinding.collideEventDetailRv.adapter = mCollideEventDetailAdapter

        mBinding.edrReportBtn.setOnClickListener(this)
    }

    inner class CollideEventAdapter : RecyclerView.Adapter<CollideEventHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollideEventHolder {
            val binding = LayoutCollideEventBinding.inflate(layoutInflater, parent, false)
            return CollideEventHolder(binding)
        }

        override fun onBindViewHolder(holder: CollideEventHolder, position: Int) {
            val item = mCollideEventItemList[position]
            // The size is given in pixels and applies only on the non-pad layout.
            if (!IS_PAD) {
                holder.eventTypeImg.layoutParams = LinearLayout.LayoutParams(160, 160)
            }
            holder.eventTypeImg.setImageResource(item.drawableId)
            holder.eventTypeTv.text = item.eventType
            // Both branches set colour and typeface because recycled holders keep the previous
            // item's style.
            if (item.hasEvent) {
                holder.eventTypeTv.setTextColor(Color.BLACK)
                holder.eventTypeTv.setTypeface(null, Typeface.BOLD)
            } else {
                holder.eventTypeTv.setTextColor(Color.parseColor("#C6C6C6"))
                holder.eventTypeTv.setTypeface(null, Typeface.NORMAL)
            }
        }

        override fun getItemCount(): Int {
            return mCollideEventItemList.size
        }
    }

    inner class CollideEventHolder(binding: LayoutCollideEventBinding) : RecyclerView.ViewHolder(binding.root) {
        val eventTypeImg = binding.eventTypeImg
        val eventTypeTv = binding.eventTypeTv
    }

    /**
     * Built only by initData; drawableId is looked up with suffix "1".
     */
    inner class CollideEventTypeItem(var drawableId: Int, val eventType: String, val eventTypeCode: Int, var hasEvent: Boolean = false)

    inner class CollideEventDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The view type comes from getItemViewType, which is EVENT_DATA for items whose
            // isEvent is true and NOT_EVENT_DATA otherwise.
            if (viewType == EVENT_DATA) {
                val binding = LayoutCollideEventDetailBinding.inflate(layoutInflater, parent, false)
                return CollideEventDetailHolder(binding)
            } else {
                val binding = LayoutCollideNotEventDetailBinding.inflate(layoutInflater, parent, false)
                return CollideNotEventDetailHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val detailItem = mCollideEventDetailList[position]
            if (holder is CollideEventDetailHolder) {
                // Shows "eventName - eventType" unless eventType is null or the literal text
                // "null", in which case the name alone is shown.
                holder.eventNameTv.text = detailItem.eventType?.takeIf { it != "null" }?.let { "${detailItem.eventName} - $it" } ?: detailItem.eventName

                // A time that is empty or the literal "null" hides the field with INVISIBLE, which
                // keeps its space in the row.
                detailItem.time.takeIf { !TextUtils.isEmpty(it) && it != "null" }?.let {
                    if (it.isNotEmpty()) {
                        holder.timeTv.text = detailItem.time
                        holder.timeTv.visibility = View.VISIBLE
                    } else {
                        holder.timeTv.visibility = View.INVISIBLE
                    }
                } ?: run {
                    holder.timeTv.visibility = View.INVISIBLE
                }

                holder.deploymentTv.text = "安全气囊展开: " + formatStr(detailItem.deployment)
                holder.serviceBreakTv.text = "刹车制动: " + formatStr(detailItem.serviceBreak)
                holder.acceleratorRangeTv.text = "油门踏板: " + formatStr(detailItem.acceleratorRange)
                holder.speedRangeTv.text = "车速: " + formatStr(detailItem.speedRange)
                holder.collisionSpeedTv.text = "碰撞速度: " + formatStr(detailItem.collisionSpeed)
                holder.steelingInputRangeTv.text = "方向盘: " + formatStr(detailItem.steelingInputRange)

                holder.eventImg.setImageResource(convert2DrawableId(detailItem.eventTypeCode, "4"))
                // The related-event row is shown only when lastEvent names an event in this same
                // list. This check also ensures findLastEvent finds a match, so its lateinit
                // result is always assigned.
                if (!TextUtils.isEmpty(detailItem.lastEvent) && mCollideEventDetailList.any { it.eventName == detailItem.lastEvent }) {
                    holder.relateEventLayout.visibility = View.VISIBLE
                    val lastEvent = findLastEvent(detailItem.lastEvent)
                    holder.relateEventImg.setImageResource(convert2DrawableId(lastEvent.eventTypeCode, "3"))
                    holder.relateEventTv.text = lastEvent.eventType?.takeIf { it != "null" }?.let { "关联${lastEvent.eventName} - $it" } ?: "关联${lastEvent.eventName}"
                } else {
                    holder.relateEventLayout.visibility = View.GONE
                }
            } else if (holder is CollideNotEventDetailHolder) {
                // The return inside the let ends onBindViewHolder, so the GONE line below runs
                // only when ignoreCycle is empty or the literal "null".
                holder.baseLineTimeTv.text = detailItem.time
                detailItem.ignoreCycle.takeIf { !TextUtils.isEmpty(it) && it != "null" }?.let {
                    if (it.isNotEmpty()) {
                        holder.baseFireUpTv.text = "点火周期:" + detailItem.ignoreCycle
                        holder.baseFireUpTv.visibility = View.VISIBLE
                        return
                    }
                }
                holder.baseFireUpTv.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return mCollideEventDetailList.size
        }

        override fun getItemViewType(position: Int): Int {
            val detailItem = mCollideEventDetailList[position]
            return if (detailItem.isEvent) EVENT_DATA else NOT_EVENT_DATA
        }

    }

    /**
     * Keeps references to the row's views so binding does not look them up again for each item.
     */
    inner class CollideEventDetailHolder(binding: LayoutCollideEventDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        val eventNameTv = binding.eventNameTv
        val timeTv = binding.timeTv
        val eventImg = binding.eventImg
        val deploymentTv = binding.deploymentTv
        val serviceBreakTv = binding.serviceBreakTv
        val acceleratorRangeTv = binding.acceleratorRangeTv
        val speedRangeTv = binding.speedRangeTv
        val collisionSpeedTv = binding.collisionSpeedTv
        val steelingInputRangeTv = binding.steelingInputRangeTv
        val relateEventLayout = binding.relateEventLayout
        val relateEventImg = binding.relateEventImg
        val relateEventTv = binding.relateEventTv
    }

    inner class CollideNotEventDetailHolder(binding: LayoutCollideNotEventDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        val baseLineTimeTv = binding.baseLineTimeTv
        val baseFireUpTv = binding.baseFireUpTv
    }

    /**
     * Maps null, "null" and "NULL" to "-". Any other string, including an empty one, is returned
     * as is.
     */
    private fun formatStr(content: String?): String {
        return if (content == null || (content == "null" || content == "NULL")) {
            "-"
        } else content
    }

    /**
     * Builds a drawable name from the type prefix and the suffix: code 3 with "4" gives
     * "side_event_4". getIdentifier returns 0 when no drawable has that name, and an unknown code
     * leaves only the suffix as the name.
     */
    private fun convert2DrawableId(eventTypeCode: Int, index: String): Int {
        val imgEnType = convertEventType2EN(eventTypeCode) + index
        return resources.getIdentifier(imgEnType, "drawable", requireContext().packageName)
    }

    /**
     * Returns the first item whose eventName matches. The lateinit result throws if none matches,
     * so callers must first check that one exists.
     */
    private fun findLastEvent(eventName: String): EventData {
        lateinit var lastEvent: EventData
        for (eventData in mCollideEventDetailList) {
            if (eventName == eventData.eventName) {
                lastEvent = eventData
                break
            }
        }
        return lastEvent
    }

    /**
     * Codes not listed here map to an empty prefix.
     */
    private fun convertEventType2EN(eventTypeCode: Int): String {
        var eventTypeEN = ""
        when (eventTypeCode) {
            1 -> eventTypeEN = "front_event_"
            2 -> eventTypeEN = "back_event_"
            3 -> eventTypeEN = "side_event_"
            4 -> eventTypeEN = "protect_event_"
            5 -> eventTypeEN = "turn_event_"
            99 -> eventTypeEN = "other_event_"
        }
        return eventTypeEN
    }
}

/*
 * Shows the diagnostic report for the "DIAG" results in three linked lists. A grid shows each
 * system category with its module and fault counts. A horizontal tab row lists the systems that
 * have trouble codes, and a details list shows the modules and codes of the selected tab. initData
 * rebuilds the shared fragment lists and map from the activity-scoped DetectionViewModel, and the
 * inner adapters read those same collections directly. initData must run before initView, which
 * creates the adapters; updateList re-runs initData after an erase and refreshes every adapter.
 * The report and erase buttons start view-model tasks whose LiveData drives a loading dialog and
 * the result dialogs.
 */
package com.my.detection.common

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.detection.R
import com.my.detection.databinding.FragmentDiagReportBinding
import com.my.detection.databinding.LayoutDtcSystemCategoryBinding
import com.my.detection.databinding.LayoutDtcSystemTitleBinding
import com.my.detection.progress.DetectionViewModel
import com.my.detection.progress.DtcEraseProgressMsg
import com.my.detection.progress.DtcEraseResultMsg
import com.my.detection.progress.DtcEraseThrowableMsg
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.view.LoadingDialog
import com.my.rct.view.PdfViewActivity
import java.util.Arrays

class DiagReportFragment : Fragment(), View.OnClickListener {

    /**
     * Inflated once per fragment instance, so a recreated view reuses the same root; the
     * itemDecorationCount checks in initView stop decorations from stacking up.
     */
    private val mBinding: FragmentDiagReportBinding by lazy {
        FragmentDiagReportBinding.inflate(layoutInflater)
    }

    /**
     * Arrays.sort in onCreate sorts this same array in place, which the binarySearch in initData
     * needs.
     */
    private val mSystemNameArray: Array<String> by lazy {
        resources.getStringArray(R.array.system_name_array)
    }
    /**
     * Scoped to the activity, so mDownloadPdfHint and the detection result are shared with other
     * fragments of that activity.
     */
    private val mDetectionViewModel: DetectionViewModel by lazy {
        ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application))[DetectionViewModel::class.java]
    }
    /**
     * True when the DIAG result has no modules at all; initView then disables the report button.
     */
    private var mNotAnyDtc = false
    private lateinit var mDtcSystemCategoryAdapter: DtcSystemCategoryAdapter
    private lateinit var mDtcSystemTitleAdapter: DtcSystemTitleAdapter
    private lateinit var mDiagDtcFaultAdapter: DiagDtcFaultAdapter

    /**
     * Holds six fixed entries created in onCreate. initData looks each system up with first, which
     * throws NoSuchElementException when no entry matches. So every name in system_name_array must
     * equal one of these category names.
     */
    private val mDtcSystemCategoryList: ArrayList<DtcSystemCategoryItem> = arrayListOf()
    private val mDtcSystemTitleList: ArrayList<String> = arrayListOf()
    /**
     * Holds module-name Strings and DiagDtcFaultDetailBean rows mixed, hence Any.
     * DiagDtcFaultAdapter holds this exact list, so it is only cleared and refilled, never
     * reassigned.
     */
    private val mSelectedDtcFaultDetailsList: ArrayList<Any> = arrayListOf()
    /**
     * Keyed by system name; each value lists a module name followed by its codes, e.g. [moduleA,
     * code1, code2, moduleB, code3].
     */
    private val mDtcFaultDetailsMap: HashMap<String, ArrayList<Any>> = hashMapOf()
    /**
     * Compared against each tab title to mark the selected tab.
     */
    private var mSelectedSystemCategory = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Insertion order sets grid positions; with the three-column grid these six fill two rows.
        mDtcSystemCategoryList.add(DtcSystemCategoryItem(R.drawable.power_system, "动力系统", 0, 0))
        mDtcSystemCategoryList.add(DtcSystemCategoryItem(R.drawable.chassis_system, "底盘系统", 0, 0))
        mDtcSystemCategoryList.add(DtcSystemCategoryItem(R.drawable.secure_system, "安全系统", 0, 0))
        mDtcSystemCategoryList.add(DtcSystemCategoryItem(R.drawable.car_body_system, "车身系统", 0, 0))
        mDtcSystemCategoryList.add(DtcSystemCategoryItem(R.drawable.media_system, "影音系统", 0, 0))
        mDtcSystemCategoryList.add(DtcSystemCategoryItem(R.drawable.other_system, "其他", 0, 0))
        // Sorts in place so binarySearch in initData gives correct results.
        Arrays.sort(mSystemNameArray)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data first, so the adapters built in initView see filled lists and the empty-state
        // checks are correct.
        initData()
        initView()
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.clearFaultBtn -> eraseAllDtcFault()
            mBinding.diagReportBtn -> {
                // The confirmation shows only while the shared flag is true and clears it, so it
                // appears at most once. eraseAllDtcFault also clears the flag, so a report after
                // an erase skips the warning.
                if (mDetectionViewModel.mDownloadPdfHint) {
                    mDetectionViewModel.mDownloadPdfHint = false
                    MaterialDialogsUtils.showConfirmDialog(requireActivity(), "提示",
                        content = "生成报告后将无法清除故障码，确定生成报告吗？",
                        positiveText = "确定",
                        positiveCallback = { dialog, _ ->
                            dialog.dismiss()
                            downloadPdf()
                        },
                        negativeText = "取消",
                        negativeCallback = { dialog, _ -> dialog.dismiss() })
                } else {
                    downloadPdf()
                }
            }
        }
    }

    private fun eraseAllDtcFault() {
        // Erasing clears the report warning flag before the erase starts.
        mDetectionViewModel.mDownloadPdfHint = false
        val loadingDialog = LoadingDialog.buildDialog(requireActivity())
        loadingDialog.show()
        loadingDialog.setText("清除故障码")
        // Each message type drives the dialog. Progress updates the text, a throwable ends with an
        // error dialog, and a result ends with the success count. The dialogs for the last two
        // call updateList when confirmed.
        mDetectionViewModel.eraseAllDtcFault()
            .observe(requireActivity()) { msg ->
                when (msg) {
                    is DtcEraseProgressMsg -> {
                        loadingDialog.setText("清除故障码（${msg.progress.progress}%）")
                    }
                    is DtcEraseThrowableMsg -> {
                        loadingDialog.dismiss()
                        MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", "${msg.throwable.message}，无法继续清除", "确定",
                            { _, _ ->
                                updateList()
                            }, false, false)
                    }
                    is DtcEraseResultMsg -> {
                        // The success count is read from the shared detection result, not from the
                        // message.
                        val dtcFaultClearSuccessCount = mDetectionViewModel.mDetectionContext.detectionResult.dtcFaultClearSuccessCount
                        loadingDialog.dismiss()
                        MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", "共清除成功${dtcFaultClearSuccessCount}个", "确定", { _, _ ->
                            updateList()
                        }, false, false)
                    }
                }
            }
    }

    /**
     * Needs initView to have run, since the adapters are lateinit. When no system has codes left,
     * it switches to the no-fault layout and disables erase.
     */
    private fun updateList() {
        initData()
        mDtcSystemCategoryAdapter.notifyDataSetChanged()
        mDtcSystemTitleAdapter.notifyDataSetChanged()
        mDiagDtcFaultAdapter.notifyDataSetChanged()
        if (mDtcSystemTitleList.isEmpty()) {
            mBinding.title2Tv.visibility = View.GONE
            mBinding.dtcSystemTitleLayout.visibility = View.GONE
            mBinding.dtcFaultDetailsRv.visibility = View.GONE
            mBinding.notFaultImg.visibility = View.VISIBLE
            mBinding.notFaultHintTv.visibility = View.VISIBLE
            mBinding.clearFaultBtn.isEnabled = false
        }
    }

    /**
     * Asks the view model for a "DIAG" PDF. A non-empty path opens PdfViewActivity with it in the
     * "pdfPath" extra; an empty or null path shows a notice dialog instead.
     */
    private fun downloadPdf() {
        val loadingDialog = LoadingDialog.buildDialog(requireActivity())
        loadingDialog.show()
        loadingDialog.setText("报告生成中，请稍候")
        mDetectionViewModel.downloadPdf("DIAG")
            .observe(requireActivity()) {
                loadingDialog.dismiss()
                // TextUtils.isEmpty is true for both null and "", so either case takes the notice
                // branch.
                if (!TextUtils.isEmpty(it)) {
                    val intent = Intent(requireActivity(), PdfViewActivity::class.java)
                    intent.putExtra("pdfPath", it)
                    startActivity(intent)
                } else {
                    MaterialDialogsUtils.showNeutralDialog(requireActivity(), "提示", "报告生成中，请稍候",
                        "确定", { dialog, _ -> dialog.dismiss() })
                }
            }
    }

    /**
     * Resets all counts, titles and details, then rebuilds them, so repeated calls after an erase
     * don't double count. For example, two 动力系统 modules, one with two current errors and codes and
     * one with none, give dtcCount 2 and dtcFaultCount 2. They also give the fault icon and the
     * titles ["动力系统"].
     */
    private fun initData() {
        mDtcSystemTitleList.clear()
        mDtcFaultDetailsMap.clear()
        mSelectedDtcFaultDetailsList.clear()
        for (dtcCategoryItem in mDtcSystemCategoryList) {
            dtcCategoryItem.dtcCount = 0
            dtcCategoryItem.dtcFaultCount = 0
        }
        // Each module read by DIAG counts under its system (one not in system_name_array under
        // 其他); a module with trouble codes adds its name and codes under that system's title.
        val dtcInfoList = mDetectionViewModel.mDetectionContext.detectionResult.dataMap["DIAG"].orEmpty()
        // An empty list here disables the report button; modules without codes still allow a
        // report.
        mNotAnyDtc = dtcInfoList.isEmpty()
        for (dtcInfo in dtcInfoList) {
            // A null system name is searched as "" and so lands under 其他 unless "" is in the
            // array.
            val systemName = if (Arrays.binarySearch(mSystemNameArray, dtcInfo.systemName ?: "") >= 0) dtcInfo.systemName else "其他"
            val category = mDtcSystemCategoryList.first { it.dtcSystemName == systemName }
            category.dtcCount++
            category.dtcFaultCount += dtcInfo.currentErrorSize
            // Recomputed after every module, so the icon switches to the fault variant once the
            // running fault count goes above zero.
            category.drawableId = convertSystemName2Drawable(systemName, category.dtcFaultCount > 0)
            // Modules without codes still count toward dtcCount but add no title or details.
            if (dtcInfo.dtc.isNullOrEmpty()) continue
            // The title is added only when the system is first seen, so tab order follows first
            // appearance in the DIAG list.
            val details = mDtcFaultDetailsMap.getOrPut(systemName) { mDtcSystemTitleList.add(systemName); arrayListOf() }
            details.add(dtcInfo.name)
            // Null freeze data becomes an empty list.
            dtcInfo.dtc.mapTo(details) { DiagDtcFaultDetailBean(it.code, it.name, it.status, it.erase, it.data.orEmpty()) }
        }
        // Selects the first tab by default. Each title was added together with its map entry, so
        // the lookup finds a list.
        if (!mDtcSystemTitleList.isNullOrEmpty()) {
            mSelectedSystemCategory = mDtcSystemTitleList[0]
            mSelectedDtcFaultDetailsList.addAll(mDtcFaultDetailsMap[mSelectedSystemCategory]!!)
        }
    }

    /**
     * Wires clicks, layout managers, decorations and adapters, then applies the empty states and
     * observes the erase-disable signal.
     */
    private fun initView() {
        mBinding.clearFaultBtn.setOnClickListener(this)
        mBinding.diagReportBtn.setOnClickListener(this)
        mBinding.dtcSystemCategoryRv.layoutManager = GridLayoutManager(requireActivity(), 3)
        // Skipped when the reused binding's list already has a decoration from an earlier view.
        if (mBinding.dtcSystemCategoryRv.itemDecorationCount == 0) {
            mBinding.dtcSystemCategoryRv.addItemDecoration(GridSpaceItemDecoration(16, 8))
        }
        mDtcSystemCategoryAdapter = DtcSystemCategoryAdapter()
        mBinding.dtcSystemCategoryRv.adapter = mDtcSystemCategoryAdapter
        mBinding.dtcSystemTitleRv.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        mDtcSystemTitleAdapter = DtcSystemTitleAdapter()
        mBinding.dtcSystemTitleRv.adapter = mDtcSystemTitleAdapter

        mBinding.dtcFaultDetailsRv.layoutManager = LinearLayoutManager(requireActivity())
        // A new LinearLayoutManager defaults to vertical, so the divider is horizontal; the
        // transparent drawable only adds spacing.
        val dividerItemDecoration = DividerItemDecoration(requireActivity(), LinearLayoutManager(requireActivity()).orientation)
        ContextCompat.getDrawable(requireActivity(), R.drawable.shape_divide_transparent)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        if (mBinding.dtcFaultDetailsRv.itemDecorationCount == 0) {
            mBinding.dtcFaultDetailsRv.addItemDecoration(dividerItemDecoration)
        }
        // Tapping a code opens FreezeDetailsDialogFragment with that row's item.
        mDiagDtcFaultAdapter = DiagDtcFaultAdapter(layoutInflater, mSelectedDtcFaultDetailsList) {
            FreezeDetailsDialogFragment(it).show(childFragmentManager, FreezeDetailsDialogFragment::class.java.simpleName)
        }
        mBinding.dtcFaultDetailsRv.adapter = mDiagDtcFaultAdapter

        // No system with codes: hides the tabs and details list, shows the no-fault image and
        // hint, and disables erase.
        if (mDtcSystemTitleList.isNullOrEmpty()) {
            mBinding.title2Tv.visibility = View.GONE
            mBinding.dtcSystemTitleLayout.visibility = View.GONE
            mBinding.dtcFaultDetailsRv.visibility = View.GONE
            mBinding.notFaultImg.visibility = View.VISIBLE
            mBinding.notFaultHintTv.visibility = View.VISIBLE
            mBinding.clearFaultBtn.isEnabled = false
        }
        if (mNotAnyDtc) {
            mBinding.diagReportBtn.isEnabled = false
        }
        // Observed with viewLifecycleOwner; only the exact value "disableEraseDtcFaultBtn"
        // disables the erase button.
        mDetectionViewModel.disableEraseBtnLiveData.observe(viewLifecycleOwner) {
            if (it == "disableEraseDtcFaultBtn") {
                mBinding.clearFaultBtn.isEnabled = false
            }
        }
    }

    /**
     * Maps a category name to its icon, picking the fault variant when hasFault is true. Names
     * other than the five listed, including 其他, get the other-system icons.
     */
    private fun convertSystemName2Drawable(systemName: String, hasFault: Boolean): Int {
        return when (systemName) {
            "动力系统" -> if (hasFault) R.drawable.power_system_fault else R.drawable.power_system
            "安全系统" -> if (hasFault) R.drawable.secure_system_fault else R.drawable.secure_system
            "底盘系统" -> if (hasFault) R.drawable.chassis_system_fault else R.drawable.chassis_system
            "影音系统" -> if (hasFault) R.drawable.media_system_fault else R.drawable.media_system
            "车身系统" -> if (hasFault) R.drawable.car_body_system_fault else R.drawable.car_body_system
            else -> if (hasFault) R.drawable.other_system_fault else R.drawable.other_system
        }
    }

    inner class DtcSystemItemHolder(binding: LayoutDtcSystemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        val dtcImg: ImageView = binding.dtcImg
        val dtcNameTv: TextView = binding.dtcNameTv
        val dtcCountTv: TextView = binding.dtcCountTv
        val faultCountTv: TextView = binding.faultCountTv
        val dtcStatusTv: TextView = binding.dtcStatusTv
        val dtcItemBg: ConstraintLayout = binding.dtcItemBg
    }

    /**
     * Holds the icon and counts as mutable fields, because initData resets and updates the fixed
     * entries in place.
     */
    inner class DtcSystemCategoryItem(var drawableId: Int, var dtcSystemName: String, var dtcCount: Int, var dtcFaultCount: Int)

    /**
     * Binds the fixed category entries. A zero fault count gives blue "正常" styling; any fault
     * gives red "异常" styling with a fault background.
     */
    inner class DtcSystemCategoryAdapter : RecyclerView.Adapter<DtcSystemItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DtcSystemItemHolder {
            val inflate = LayoutDtcSystemCategoryBinding.inflate(layoutInflater, parent, false)
            return DtcSystemItemHolder(inflate)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: DtcSystemItemHolder, position: Int) {
            val item = mDtcSystemCategoryList[position]
            holder.dtcImg.setImageResource(item.drawableId)
            holder.dtcNameTv.text = item.dtcSystemName
            holder.dtcCountTv.text = "电控数量：${item.dtcCount}"
            holder.faultCountTv.text = "故障数量：${item.dtcFaultCount}"
            if (item.dtcFaultCount == 0) {
                holder.dtcItemBg.setBackgroundResource(R.drawable.no_fault_bg)
                holder.dtcStatusTv.text = "正常"
                holder.dtcStatusTv.setTextColor(Color.BLUE)
                holder.dtcNameTv.setTextColor(Color.parseColor("#142E7B"))
                holder.dtcCountTv.setTextColor(Color.parseColor("#3A72CC"))
                holder.faultCountTv.setTextColor(Color.parseColor("#3A72CC"))
            } else {
                holder.dtcItemBg.setBackgroundResource(R.drawable.fault_bg)
                holder.dtcStatusTv.text = "异常"
                holder.dtcStatusTv.setTextColor(Color.RED)
                holder.dtcNameTv.setTextColor(Color.parseColor("#8D5020"))
                holder.dtcCountTv.setTextColor(Color.parseColor("#BA7640"))
                holder.faultCountTv.setTextColor(Color.parseColor("#BA7640"))
            }
        }

        override fun getItemCount(): Int {
            return mDtcSystemCategoryList.size
        }
    }

    inner class DtcSystemTitleHolder(binding: LayoutDtcSystemTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        val dtcSystemTitleTv: TextView = binding.dtcSystemTitleTv
        val indicatrixView: View = binding.indicatrixView
    }

    /**
     * Tabs come from mDtcSystemTitleList. The selected one shows the indicator and bold text; the
     * rest hide the indicator while keeping its space.
     */
    inner class DtcSystemTitleAdapter : RecyclerView.Adapter<DtcSystemTitleHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DtcSystemTitleHolder {
            val inflate = LayoutDtcSystemTitleBinding.inflate(layoutInflater, parent, false)
            return DtcSystemTitleHolder(inflate)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: DtcSystemTitleHolder, position: Int) {
            val item = mDtcSystemTitleList[position]
            holder.dtcSystemTitleTv.text = item
            if (mSelectedSystemCategory == item) {
                holder.indicatrixView.visibility = View.VISIBLE
                holder.dtcSystemTitleTv.paint.isFakeBoldText = true
                holder.dtcSystemTitleTv.paint.typeface = Typeface.DEFAULT_BOLD
            } else {
                holder.indicatrixView.visibility = View.INVISIBLE
                holder.dtcSystemTitleTv.paint.isFakeBoldText = false
                holder.dtcSystemTitleTv.paint.typeface = Typeface.DEFAULT
            }
            // Selecting a tab rebinds all tabs to move the highlight. It then refills the shared
            // details list in place from the map and refreshes the details adapter.
            holder.dtcSystemTitleTv.setOnClickListener {
                mSelectedSystemCategory = item
                notifyDataSetChanged()
                mSelectedDtcFaultDetailsList.clear()
                mSelectedDtcFaultDetailsList.addAll(mDtcFaultDetailsMap[mSelectedSystemCategory]!!)
                mDiagDtcFaultAdapter.notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return mDtcSystemTitleList.size
        }
    }
}

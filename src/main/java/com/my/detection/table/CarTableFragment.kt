/*
 * Lets the user drill down through the tree of CarTable entries belonging to the detection
 * context's car type, then writes the chosen leaf's devtop back into that context. A RecyclerView
 * lists the children of the level being shown. Tapping an entry that has children pushes a
 * breadcrumb tab (a divider image plus a TextView) and shows that entry's children, while tapping
 * a leaf makes it the selection. Tapping an earlier breadcrumb removes every later tab and its
 * saved state, then reloads that level. The row picked on each level is remembered per tab text,
 * so the tick and scroll position come back when the user returns to a level.
 */
package com.my.detection.table

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.detection.R
import com.my.detection.databinding.FragmentCarTableBinding
import com.my.detection.databinding.LayoutCarTableBinding
import com.my.detection.progress.DetectionViewModel
import com.my.rct.base.BaseFragment
import com.my.rct.utils.ApplicationViewModelFactory
import sdk.lib.module.CarTable
import sdk.lib.module.CarType

class CarTableFragment : BaseFragment(), View.OnClickListener {

    private val mBinding: FragmentCarTableBinding by lazy {
        FragmentCarTableBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so the detection context is shared with other fragments of the same
     * activity that use this factory.
     */
    private val mDetectionViewModel: DetectionViewModel by lazy {
        ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application))[DetectionViewModel::class.java]
    }

    /**
     * Read once on first access; a later change to the context's carType is not seen here.
     */
    private val mCarType: CarType? by lazy {
        mDetectionViewModel.mDetectionContext.carType
    }

    /**
     * Each pushed breadcrumb TextView maps to the CarTable whose children it shows; the root tab
     * is never added, so a missing key means the top-level list.
     */
    private val mCarTableMap = HashMap<TextView, CarTable>()
    /**
     * Keyed by tab text and holding the row position last tapped on that level; two levels with
     * the same name share one entry.
     */
    private val mSelectedMap = HashMap<String, Int>()
    private val mCarTableList = ArrayList<CarTable>()

    /**
     * Set only to a leaf entry, meaning one without children, and cleared whenever a tab is
     * removed.
     */
    private var mSelectedCarTable: CarTable? = null
    /**
     * Text of the level being shown, used as the key into mSelectedMap; initView sets it before
     * the adapter first binds.
     */
    private lateinit var mCurrentTab: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is lazy and reused, so if the view is created again its tabs and listeners
        // are already in place and initView must not run twice.
        if (mViewCreated) return
        initView()
        mViewCreated = true
    }

    /**
     * Returning true consumes Back and only shows a hint; leaving happens through confirm.
     */
    override fun onBackPressed(): Boolean {
        exit()
        return true
    }

    override fun onClick(v: View?) {
       if(v == mBinding.commonTitleLayout.backBtn) {
           exit()

       } else if(v == mBinding.commonTitleLayout.confirmTv){
           confirmSelected()
       } else {
           // Any other click comes from a breadcrumb TextView made by addTextView.
           mCurrentTab = (v as TextView).text.toString().trim()
           // Clicking a breadcrumb tab drops every tab that follows it
           for (i in mBinding.tabLayout.childCount - 1 downTo  1) {
               val view: View = mBinding.tabLayout[i]
               // With tabs [车型, img, A, img, B], clicking A removes B at index 4 and its divider
               // at 3, then stops at A at 2; index 0 is never removed.
               if (view == v) break
               mBinding.tabLayout.removeView(view)
               if (view is TextView) {
                   mCarTableMap.remove(view)
                   mSelectedMap.remove(view.text.toString())
                   // Any truncation clears the selection, even when the chosen leaf was on the
                   // level that is kept.
                   if (mSelectedCarTable != null) mSelectedCarTable = null
               }
           }
           for (i in 0 until mBinding.tabLayout.childCount) {
               val view: View = mBinding.tabLayout[i]
               if (view is TextView) {
                   if (v != view) view.setTextColor(Color.parseColor("#444444")) else view.setTextColor(
                       Color.parseColor("#2159eb")
                   )
               }
           }
           // Pushed tabs reload their stored table's children, and the root tab falls through to
           // the else branch to reload the top-level list.
           if (v is TextView && mCarTableMap.containsKey(v)) {
               val table = mCarTableMap[v]
               mCarTableList.clear()
               mCarTableList.addAll(table!!.children)
               mBinding.carTypeRv.adapter!!.notifyDataSetChanged()
           } else {
               mCarTableList.clear()
               if (mCarType != null) {
                   mCarType!!.carTable?.let { mCarTableList.addAll(it) }
               }
               mBinding.carTypeRv.adapter!!.notifyDataSetChanged()
           }
           // Scrolls back to the row picked earlier on this level.
           if (mSelectedMap.containsKey(mCurrentTab)) {
               mSelectedMap[mCurrentTab]?.let { mBinding.carTypeRv.scrollToPosition(it) }
           }
       }


    }



    private fun initView(){
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        mBinding.commonTitleLayout.titleTv.setText("选择车型");
        mBinding.commonTitleLayout.confirmTv.setText("确定");
        mBinding.commonTitleLayout.confirmTv.setVisibility(View.VISIBLE);
        mBinding.commonTitleLayout.confirmTv.setOnClickListener(this);

        mBinding.vehicleNameTv.setText("当前车型：" + (mCarType?.vehicleName ?: ""))
        mBinding.vehicleBodyTypeTv.setText("车身结构：" + (mCarType?.detail?.bodyType ?: ""))
        mBinding.vehiclePowerTv.setText("动力：" + (mCarType?.detail?.powerType ?: ""))
        mBinding.vehicleDisplacementTv.setText("排量：" + (mCarType?.detail?.displacement ?: ""))
        mBinding.vehicleGearboxTv.setText("变速箱：" + (mCarType?.detail?.gearboxType ?: ""))
        mBinding.vehicleImportFlagTv.setText("国家：" + (mCarType?.detail?.importFlag ?: ""))
        mBinding.vehicleEngineModelTv.setText("发动机型号：" + (mCarType?.detail?.engineModel ?: ""))

        // This label becomes the mSelectedMap key for the top level whenever its tab is clicked
        // again.
        mCurrentTab = "车型"
        addTextView("车型")

        mCarTableList.clear()
        if(mCarType != null)
            mCarType!!.carTable?.let { mCarTableList.addAll(it) }

        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        ContextCompat.getDrawable(requireContext(), R.drawable.shape_divide_common)
            ?.let { dividerItemDecoration.setDrawable( it) }
        mBinding.carTypeRv.addItemDecoration(dividerItemDecoration)
        mBinding.carTypeRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.carTypeRv.adapter = CarTypeAdapter()
    }

    /**
     * Requires a chosen leaf; without one it shows a toast and stays on this screen.
     */
    private fun confirmSelected(){
        if(mSelectedCarTable == null){
            Toast.makeText(requireContext(), "请选择车型", Toast.LENGTH_SHORT).show()
            return
        }
        mDetectionViewModel.mDetectionContext.devtop = mSelectedCarTable!!.devtop

        // Pops back to initEnvFragment and keeps that destination on the stack.
        findNavController().popBackStack(R.id.initEnvFragment, false)
    }

    private fun addTextView(text: String): TextView {
        val view = TextView(requireContext())
        // The tag holds the child index this view will take in the tab row.
        view.tag = mBinding.tabLayout.childCount
        view.text = text
        view.setTextColor(Color.parseColor("#2159eb"))
        view.setTextSize(15f)
        view.setPadding(30, 0, 30, 0)
        view.setSingleLine()
        view.setOnClickListener(this)
        mBinding.tabLayout.addView(view)
        return view
    }

    inner class CarTypeAdapter : RecyclerView.Adapter<CarTableHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CarTableHolder {
            return CarTableHolder(LayoutCarTableBinding.inflate(layoutInflater,parent, false))
        }

        override fun onBindViewHolder(holder: CarTableHolder, position: Int) {
            val table: CarTable = mCarTableList[position]
            holder.carTableTv.text = table.name
            holder.carTableTv.setTextColor(Color.parseColor("#444444"))
            holder.selectImg.setImageResource(R.drawable.init_env_success)
            holder.selectImg.visibility =
                if (mSelectedMap[mCurrentTab] != null && mSelectedMap[mCurrentTab] == position) View.VISIBLE else View.INVISIBLE

            holder.itemView.setOnClickListener {
                // Stored under the current tab before updateCarTable changes mCurrentTab, so on
                // drill-down it marks the parent row on the level being left.
                mSelectedMap[mCurrentTab] = position
                val currTable: CarTable = mCarTableList[position]
                if (currTable.hasChildren()) {
                    updateCarTable(currTable)
                } else {
                    mSelectedCarTable = currTable
                    // Rebinds every row so the tick moves to the tapped leaf.
                    mBinding.carTypeRv.adapter!!.notifyDataSetChanged()

                }
            }
        }

        override fun getItemCount(): Int {
            return mCarTableList.size
        }

    }

    inner class CarTableHolder(viewBinding: LayoutCarTableBinding) : RecyclerView.ViewHolder(
        viewBinding.root
    ) {
         val carTableTv: TextView = viewBinding.carTableTextView
         val selectImg: ImageView = viewBinding.selectedImg
    }

    /**
     * Pushes one level: it swaps the list to the entry's children, resets the scroll, and adds a
     * divider and a tab for the entry.
     */
    private fun updateCarTable(carTable: CarTable){
        mCurrentTab = carTable.name
        mCarTableList.clear()
        mCarTableList.addAll(carTable.children)
        mBinding.carTypeRv.adapter!!.notifyDataSetChanged()
        mBinding.carTypeRv.scrollToPosition(0)

        // Greys every existing tab; the new tab added below starts blue, so it is the only one
        // highlighted.
        for (i in 0 until mBinding.tabLayout.childCount) {
            if (mBinding.tabLayout[i] is TextView)
                (mBinding.tabLayout[i] as TextView).setTextColor(Color.parseColor("#444444"))
        }

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER_VERTICAL

        val imageView = ImageView(requireContext())
        imageView.setBackgroundResource(R.drawable.car_table_divide)
        imageView.layoutParams = lp
        mBinding.tabLayout.addView(imageView)
        val textview = addTextView(carTable.name)
        // Lets a later click on this tab reload carTable's children.
        mCarTableMap[textview] = carTable
    }

    /**
     * Shows a hint only and does not navigate; confirmSelected is the way out.
     */
    private fun exit() {
        Toast.makeText(requireContext(), "请选择车型后点击”确定“退出", Toast.LENGTH_LONG).show()
    }

}

/*
 * Shows the user's order records in one of two modes chosen by mSelectedFlag: a browse mode, where
 * tapping a row opens that order's details, and a select mode listing the view model's
 * paidOrderList, where rows are checked to request an invoice. mOrderList and mSelectedMap are
 * handed to the adapter once and then refilled in place, followed by notify calls, so both must
 * always be changed together. Every refill gives each index a false entry in the map. The next
 * button turns the checked rows into a comma-joined id string and a price total for the invoicing
 * screen.
 */
package com.my.settings.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.my.rct.base.BaseFragment
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.settings.R
import com.my.settings.SettingsViewModel
import com.my.settings.databinding.FragmentOrderListBinding

class OrderListFragment : BaseFragment(), View.OnClickListener {
    /**
     * Lazily inflated once and reused, so later onCreateView calls return the same view tree.
     */
    private val mBinding by lazy { FragmentOrderListBinding.inflate(layoutInflater) }
    private val mSettingsViewModel by lazy {
        // Scoped to the activity, so the same SettingsViewModel instance is reached by other
        // fragments of that activity.
        ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application))[SettingsViewModel::class.java]
    }
    private val mOrderList = ArrayList<Any>()
    /**
     * Keyed by list position, not order id, so it is rebuilt whenever mOrderList is replaced.
     */
    private val mSelectedMap = HashMap<Int, Boolean>()
    private var mSelectedFlag = false
    private lateinit var mOrderListAdapter: OrderListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view and its listeners and observer are already set up from an earlier pass (flag
        // set at the end of this method), so repeating the setup is skipped.
        if (mViewCreated) {
            return
        }

        mBinding.commonTitleLayout.titleTv.text = "缴费记录"
        mBinding.commonTitleLayout.confirmTv.text = "开发票"
        mBinding.commonTitleLayout.confirmTv.visibility = View.VISIBLE

        mBinding.commonTitleLayout.confirmTv.setOnClickListener(this)
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        mBinding.selectedAllChk.setOnClickListener(this)

        mBinding.nextBtn.setOnClickListener(this)

        mOrderListAdapter = OrderListAdapter(
            requireContext(),
            mOrderList,
            mSelectedMap,
            layoutInflater
        ) { position ->
            if (mSelectedFlag) {
                // The map holds an entry for every index after each refill, so the lookup finds a
                // value.
                mSelectedMap[position] = !(mSelectedMap[position]!!)
                mOrderListAdapter.notifyItemChanged(position)
                // Only rows with payStatus 2 and invoiceStatus 0 count; e.g. two such rows checked
                // plus one other row unchecked still gives true.
                var isAllSelected = true
                for (item in mSelectedMap.entries) {
                    val orderItem = mOrderList[item.key] as OrderBean
                    if (orderItem.payStatus == 2 && orderItem.invoiceStatus == 0 && !(item.value)) {
                        isAllSelected = false
                    }
                }
                // An empty map leaves the select-all box unchecked.
                mBinding.selectedAllChk.isChecked = (isAllSelected && mSelectedMap.isNotEmpty())
            } else {
                // Browse mode: the id and payStatus go to the detail screen.
                val item = mOrderList[position] as OrderBean
                val args = Bundle()
                args.putString("order_id", item.id)
                args.putInt("orderStatus", item.payStatus)
                findNavController().navigate(R.id.action_orderListFragment_to_orderDetailFragment,args)
            }
        }
        mBinding.orderListRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.orderListRv.adapter = mOrderListAdapter

        // 查询用户所有缴费记录
        mSettingsViewModel.getOrderList().observe(this) { apiResponse ->
            when (apiResponse) {
                is SuccessfulMsg -> {
                    mOrderList.clear()
                    // The result is cast without checks; any non-success response is treated as
                    // ErrorMsg below.
                    mOrderList.addAll(apiResponse.result as ArrayList<Any>)
                    for ((i, _) in mOrderList.withIndex()) {
                        mSelectedMap[i] = false
                    }
                    mOrderListAdapter.notifyDataSetChanged()
                }
                else -> {
                    mBinding.orderListRv.visibility = View.GONE
                    mBinding.errorMsgTv.visibility = View.VISIBLE
                    mBinding.errorMsgTv.text = (apiResponse as ErrorMsg).message
                }
            }
        }

        mViewCreated = true
    }

    override fun onBackPressed(): Boolean {
        // In select mode back leaves select mode instead of the screen; true is returned in both
        // cases.
        if (mSelectedFlag) {
            switchMode(true)
        } else {
            findNavController().popBackStack()
        }
        return true
    }

    override fun onClick(v: View?) {
        if (v == mBinding.commonTitleLayout.confirmTv) {
            // Passes the current mode, so from browse mode (false) this enters select mode.
            switchMode(mSelectedFlag)
        } else if (v == mBinding.commonTitleLayout.backBtn) {
            if (mSelectedFlag) {
                switchMode(true)
            } else {
                findNavController().popBackStack()
            }
        } else if (v == mBinding.nextBtn) {
            invoicing()
        } else if (v == mBinding.selectedAllChk) {
            for (item in mSelectedMap.entries) {
                // Every entry takes the box's new state, which was already toggled by the click.
                mSelectedMap[item.key] = mBinding.selectedAllChk.isChecked
            }
            mOrderListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * selectFlag is the mode being left: false enters select mode, true returns to browse mode.
     */
    private fun switchMode(selectFlag: Boolean) {
        if (!selectFlag) {
            // 切换到勾选模式
            mOrderList.clear()
            mOrderList.addAll(mSettingsViewModel.paidOrderList)

            mSelectedMap.clear()
            mBinding.selectedAllChk.setChecked(false)
            for ((i, _) in mOrderList.withIndex()) {
                mSelectedMap[i] = false
            }
            mOrderListAdapter.setSelected(true)
            mSelectedFlag = true

            mBinding.commonTitleLayout.titleTv.text = "开发票"
            mBinding.commonTitleLayout.confirmTv.visibility = View.INVISIBLE
            mBinding.orderSelectLayout.visibility = View.VISIBLE

            // With nothing selectable the list is hidden and a message shown; the other branch
            // restores both views.
            if (mOrderList.isEmpty()) {
                mBinding.orderListRv.visibility = View.GONE
                mBinding.errorMsgTv.visibility = View.VISIBLE
                mBinding.errorMsgTv.text = "无付款成功并且未开票的缴费记录"
            }
        } else {
            // 切换到非勾选模式
            // mOrderList内容还原为所有缴费记录
            mOrderList.clear()
            // Browse mode reloads from allOrderList rather than calling getOrderList again.
            mOrderList.addAll(mSettingsViewModel.allOrderList)

            mSelectedMap.clear()
            for ((i, _) in mOrderList.withIndex()) {
                mSelectedMap[i] = false
            }
            mOrderListAdapter.setSelected(false)
            mSelectedFlag = false

            mBinding.commonTitleLayout.titleTv.text = "缴费记录"
            mBinding.commonTitleLayout.confirmTv.visibility = View.VISIBLE
            mBinding.orderSelectLayout.visibility = View.GONE

            mBinding.orderListRv.visibility = View.VISIBLE
            mBinding.errorMsgTv.visibility = View.GONE
        }
    }

    private fun invoicing() {
        val orderIdStr = StringBuilder()
        var orderTotal = 0.0
        // Ids are appended in the map's iteration order; e.g. checked orders "a" at 10.0 and "b"
        // at 5.5 give "a,b," and 15.5.
        mSelectedMap.forEach { orderId ->
            if (orderId.value) {
                val order = mOrderList[orderId.key]
                if (order is OrderBean) {
                    orderIdStr.append(order.id)
                    orderIdStr.append(",")
                    orderTotal += order.price
                }
            }
        }
        // No checked order leaves the builder empty, so a toast is shown and nothing is navigated
        // to.
        if (orderIdStr.isEmpty()) {
            Toast.makeText(requireContext(), "请至少选择一条缴费记录", Toast.LENGTH_SHORT).show()
            return
        }
        // Drops the trailing comma; the builder is non-empty here.
        val orderIdStr1 = orderIdStr.deleteCharAt(orderIdStr.length - 1).toString()
        val args = Bundle()
        args.putDouble("order_price_sum", orderTotal)
        args.putString("order_id_str", orderIdStr1)
        findNavController().navigate(R.id.action_orderListFragment_to_invoicingFragment, args)
    }
}

/*
 * Shows one order's details: it loads them by the id passed in the fragment arguments, fills a
 * key/value list and summary text views, and styles the status from the passed status code. The
 * fragment and its adapter share the mData list, which the observer rewrites in place before
 * notifying the adapter. The activity-scoped view model supplies both the observed result and the
 * mOrderDetail object that the summary fields read.
 */
package com.my.settings.order

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.rct.base.BaseFragment
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.KVInfo
import com.my.rct.utils.MaterialDialogsUtils
import com.my.settings.SettingsViewModel
import com.my.settings.databinding.FragmentOrderDetailBinding
import com.my.settings.databinding.LayoutKvItemBinding

class OrderDetailFragment : BaseFragment(){
    /**
     * Inflated once per fragment instance, so every onCreateView call returns this same root view.
     */
    private val mBinding:FragmentOrderDetailBinding by lazy {
        FragmentOrderDetailBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity, so this instance is shared with any other fragment that uses the
     * same activity and factory.
     */
    private val mSettingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application))[SettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.commonTitleLayout.titleTv.text = "订单详情"
        mBinding.commonTitleLayout.backBtn.setOnClickListener {
            findNavController().popBackStack()
        }

        mBinding.tvHotLine.text = Html.fromHtml("如需帮助，请拨打<font" +
                " color='#FF0404'>服务热线：123-4567-8900</font>")

        mBinding.orderDetailsRv.layoutManager = LinearLayoutManager(requireContext())
        // The adapter holds the mData list itself, so later in-place edits to mData show up after
        // a notify call.
        val orderDetailAdapter = OrderDetailAdapter(mData)
        mBinding.orderDetailsRv.adapter = orderDetailAdapter

        val id = requireArguments().getString("order_id")
        // Bundle.getInt yields 0 when the key is missing, so the status shown then is whatever
        // OrderUtils maps 0 to.
        val state = requireArguments().getInt("orderStatus")

        // With no order_id nothing is requested, and the list and summary stay empty.
        id?.let {
            // The observer follows this fragment's view lifecycle.
            mSettingsViewModel.getOrderDetail(id).observe(viewLifecycleOwner){
                when(it){
                    is SuccessfulMsg ->{
                        // The list is cleared before refilling, so a repeated emission replaces
                        // the rows instead of adding duplicates.
                        mData.run {
                            clear()
                            addAll(it.result as ArrayList<KVInfo>)
                        }
                        orderDetailAdapter.notifyDataSetChanged()
                        // The summary fields come from the view model's mOrderDetail, not from the
                        // message, so they depend on that object already matching this result.
                        mBinding.orderContentTv.text = mSettingsViewModel.mOrderDetail.description
                        mBinding.orderDescribeTv.text = "描述:" + mSettingsViewModel.mOrderDetail.comment
                        mBinding.orderAmountTv.text = "¥${mSettingsViewModel.mOrderDetail.price}"
                        // Only the first detail entry's quantity is shown: for example, amount 3
                        // gives "×3", while a null or empty detail list or a null amount gives
                        // "--".
                        val amount = if(mSettingsViewModel.mOrderDetail.detail.isNullOrEmpty()){
                            "--"
                        }else{
                            if (mSettingsViewModel.mOrderDetail.detail!![0].amount != null){
                                "×${mSettingsViewModel.mOrderDetail.detail!![0].amount}"
                            }else{
                                "--"
                            }
                        }
                        mBinding.orderCountTv.text = amount
                        mBinding.orderStatusTv.text = OrderUtils.convertPayStatus(state)
                        mBinding.orderStatusTv.setTextColor(Color.parseColor(OrderUtils.getColorOfPayStatus(state)))
                    }
                    else ->{
                        // Any result that is not SuccessfulMsg is cast to ErrorMsg, and confirming
                        // the dialog leaves this screen.
                        MaterialDialogsUtils.showNeutralDialog(
                            requireActivity(),
                            "提示",
                            (it as ErrorMsg).message,
                            "确定",
                            { dialog, which ->
                                findNavController().popBackStack()
                            }
                        )
                    }
                }
            }
        }
    }
    inner class OrderDetailAdapter(private val list: ArrayList<KVInfo>):
        RecyclerView.Adapter<OrderDetailHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderDetailHolder {
            val inflate = LayoutKvItemBinding.inflate(layoutInflater, parent, false)
            return OrderDetailHolder(inflate)
        }

        /**
         * Holders are recycled, so the bold, colour and divider settings are reset first;
         * otherwise one row's styling would carry over to another.
         */
        override fun onBindViewHolder(holder: OrderDetailHolder, position: Int) {
            val info: KVInfo = list[position]
            holder.valueView.paint.isFakeBoldText = false
            holder.valueView.setTextColor(holder.defaultValueColors)
            holder.viewLine.visibility = View.GONE
            // The listed keys get a bold value, and all but "商品总价" also get the accent colour;
            // only "订单编号" shows the divider line.
            when(info.key){
                "折扣" -> {
                    holder.valueView.paint.isFakeBoldText = true
                    holder.valueView.setTextColor(Color.parseColor("#FF4F0A"))
                }
                "官方立减" ->{
                    holder.valueView.paint.isFakeBoldText = true
                    holder.valueView.setTextColor(Color.parseColor("#FF4F0A"))
                }
                "商品总价" ->{
                    holder.valueView.paint.isFakeBoldText = true
                }
                "实付款" ->{
                    holder.valueView.paint.isFakeBoldText = true
                    holder.valueView.setTextColor(Color.parseColor("#FF4F0A"))
                }
                "订单编号" ->{
                    holder.viewLine.visibility = View.VISIBLE
                }
                else ->{
                    holder.viewLine.visibility = View.GONE
                }
            }
            holder.keyView.text = info.key
            holder.valueView.text = info.value

        }

        override fun getItemCount(): Int {
            return list.size
        }
    }
    inner class OrderDetailHolder(binding: LayoutKvItemBinding):RecyclerView.ViewHolder(binding.root){
        val keyView = binding.keyView
        val valueView = binding.valueView
        val viewLine = binding.viewLine
        /**
         * These are the layout's original value colours, captured when the holder is created, so a
         * reset always restores the unstyled colour.
         */
        val defaultValueColors = binding.valueView.textColors
    }
    /**
     * Created when the fragment is built, so it already exists when onViewCreated passes it to the
     * adapter.
     */
    private val mData = ArrayList<KVInfo>()
    /**
     * Pops the navigation back stack itself and returns true.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

}

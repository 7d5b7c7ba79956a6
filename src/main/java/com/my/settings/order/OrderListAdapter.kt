/*
 * Shows a mixed list in a RecyclerView, where String entries become pay-status header rows and
 * OrderBean entries become order detail rows. getItemViewType picks the row type from each entry's
 * runtime class, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the
 * entry back and fills the views. The caller owns orderList and selectedMap; selectedMap is keyed
 * by adapter position and read on each bind to set the checkbox state. setSelected toggles
 * checkbox visibility on detail rows, and clicks on a detail row or its checkbox report the bound
 * position through onItemClick.
 */
package com.my.settings.order

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.my.rct.config.FlavorManager
import com.my.settings.R
import com.my.settings.databinding.LayoutOrderDetailBinding
import com.my.settings.databinding.LayoutOrderPayStatusBinding
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Any orderList entry that is not a String is cast to OrderBean on bind, so an entry of another
 * type throws ClassCastException there.
 */
class OrderListAdapter(private val mContext: Context, private val orderList: List<Any>, private val selectedMap: HashMap<Int, Boolean>, private val layoutInflater: LayoutInflater, private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * These ids only need to differ; getItemViewType returns them and onCreateViewHolder
         * compares against them.
         */
        private const val ORDER_TITLE = 1
        private const val ORDER_BEAN_DETAIL = 2
    }

    // Whether the item checkboxes are shown for multi-selection
    private var mSelected = false

    /**
     * A full rebind is needed because checkbox visibility is applied only in onBindViewHolder, so
     * rows already on screen would otherwise keep their old state.
     */
    fun setSelected(selected: Boolean) {
        this.mSelected = selected
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ORDER_TITLE) {
            return OrderPayStatusHolder(LayoutOrderPayStatusBinding.inflate(layoutInflater, parent, false))
        }
        // Every view type other than ORDER_TITLE falls through to a detail row.
        return OrderDetailHolder(LayoutOrderDetailBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val any = orderList[position]
        when (holder) {
            is OrderPayStatusHolder -> {
                holder.orderPayStatusTv.text = any as String
            }
            is OrderDetailHolder -> {
                val orderBean = any as OrderBean
                holder.itemChk.visibility = if (mSelected) View.VISIBLE else View.GONE
                // A position missing from the map shows unchecked; this adapter never writes the
                // map, so the caller updates it and triggers a rebind.
                holder.itemChk.isChecked = selectedMap[position] ?: false
                holder.orderNumberTv.text = "单号:${orderBean.id}"
                holder.orderDescribeTv.text = "描述:${orderBean.description}"
                holder.orderTimeTv.text = "创建时间:${orderBean.createTime}"
                holder.orderContentTv.text = orderBean.description
                holder.orderAmountTv.text = "¥${orderBean.price}"
                // The count shown is fixed at one for every order.
                holder.orderCountTv.text = "×1"
                holder.payStatusTv.text = OrderUtils.convertPayStatus(orderBean.payStatus)
                holder.payStatusTv.setTextColor(Color.parseColor(OrderUtils.getColorOfPayStatus(orderBean.payStatus)))
                // Only these three flavors cap the order number width; other flavors keep the
                // width from the layout.
                if (FlavorManager.getFlavor() == "G1000") {
                    holder.orderNumberTv.maxWidth = AutoSizeUtils.dp2px(mContext, 300f)
                } else if (FlavorManager.getFlavor() == "G500" || FlavorManager.getFlavor() == "T500") {
                    holder.orderNumberTv.maxWidth = AutoSizeUtils.dp2px(mContext, 200f)
                }
                // The invoice badge is shown only when payStatus is 2; otherwise INVISIBLE hides
                // it but keeps its space in the row.
                if (orderBean.payStatus == 2) {
                    if (orderBean.invoiceStatus == 2) {
                        holder.invoiceStatusTv.setBackgroundResource(R.drawable.shape_corner_report_view_status_orange)
                        holder.invoiceStatusTv.setTextColor(Color.parseColor("#F1621C"))
                    } else if (orderBean.invoiceStatus == 1) {
                        holder.invoiceStatusTv.setBackgroundResource(R.drawable.shape_corner_report_view_status_orange)
                        holder.invoiceStatusTv.setTextColor(Color.parseColor("#F1621C"))
                    } else {
                        holder.invoiceStatusTv.setBackgroundResource(R.drawable.shape_corner_report_view_status_gray)
                        holder.invoiceStatusTv.setTextColor(Color.parseColor("#ff808080"))
                    }
                    holder.invoiceStatusTv.visibility = View.VISIBLE

                } else {
                    holder.invoiceStatusTv.visibility = View.INVISIBLE
                }
                // The invoice text is set on every bind, even when the badge is hidden, so a
                // recycled row never shows another order's text.
                holder.invoiceStatusTv.text = OrderUtils.convertInvoiceStatus(orderBean.invoiceStatus)

                // Both listeners report the position captured at bind time; the checkbox gets its
                // own listener because it handles its own clicks instead of passing them to the
                // row.
                holder.itemView.setOnClickListener {
                    onItemClick(position)
                }
                holder.itemChk.setOnClickListener { onItemClick(position) }
            }
        }
    }

    /**
     * Holds the detail row's views, read once from the binding so binds skip repeated lookups.
     */
    inner class OrderDetailHolder(binding: LayoutOrderDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemChk: CheckBox = binding.itemChk
        val orderTimeTv: TextView = binding.orderTimeTv
        val orderContentTv: TextView = binding.orderContentTv
        val orderAmountTv: TextView = binding.orderAmountTv
        val payStatusTv: TextView = binding.payStatusTv
        val invoiceStatusTv: TextView = binding.invoiceStatusTv

        /**
         * 订单描述
         */
        val orderDescribeTv: TextView = binding.orderDescribeTv

        /**
         * 订单编号
         */
        val orderNumberTv: TextView = binding.orderNumberTv
        val orderCountTv: TextView = binding.orderCountTv

    }

    inner class OrderPayStatusHolder(binding: LayoutOrderPayStatusBinding) : RecyclerView.ViewHolder(binding.root) {
        val orderPayStatusTv: TextView = binding.orderPayStatusTv
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Strings become header rows and everything else becomes a detail row, which matches the
        // casts in onBindViewHolder.
        return if (orderList[position] is String) ORDER_TITLE else ORDER_BEAN_DETAIL
    }
}

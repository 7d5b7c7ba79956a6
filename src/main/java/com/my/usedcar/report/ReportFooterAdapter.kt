package com.my.usedcar.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.my.usedcar.databinding.LayoutReportFooterBinding

/**
 * Footer of the report list: a spinner while the next page loads. The footer is a row only while
 * a page is loading or has failed; the spinner turns only while it loads.
 */
class ReportFooterAdapter : LoadStateAdapter<ReportFooterAdapter.FooterHolder>() {

    class FooterHolder(val binding: LayoutReportFooterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        FooterHolder(LayoutReportFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FooterHolder, loadState: LoadState) {
        holder.binding.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.INVISIBLE
    }
}

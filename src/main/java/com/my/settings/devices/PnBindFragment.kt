/*
 * Shows the bound device's details in a non-scrolling list and offers an unbind action. On view
 * creation it observes `getObdInfo()` from the activity-scoped `SettingsViewModel`. A successful
 * result replaces the contents of `mData`, which is the same list the adapter reads, and then
 * refreshes the adapter. Any other result shows a dialog that leaves the screen. The unbind button
 * runs `unbindDevice()` and, on success, navigates to the binding screen. Back navigation from the
 * title button or the system back key returns to `settingsFragment`.
 */
package com.my.settings.devices

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.rct.base.BaseFragment
import com.my.rct.config.FlavorManager
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MaterialDialogsUtils
import com.my.rct.view.LoadingDialog
import com.my.settings.R
import com.my.settings.SettingsViewModel
import com.my.settings.databinding.FragmentPnBindBinding
import com.my.settings.databinding.LayoutPnInfoBinding

class PnBindFragment : BaseFragment(), View.OnClickListener {
    /**
     * Lazy at fragment scope, so every `onCreateView` returns the same inflated root, and
     * `onViewCreated` may configure views that were already set up.
     */
    private val mBinding by lazy {
        FragmentPnBindBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so this fragment shares one `SettingsViewModel` instance with the
     * other screens of that activity.
     */
    private val mSettingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(), ApplicationViewModelFactory(requireActivity().application)
        )[SettingsViewModel::class.java]
    }

    /**
     * Backing list that the adapter holds by reference; it is mutated in place so the adapter sees
     * new data without being replaced.
     */
    private val mData = arrayListOf<Any>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return mBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.run {
            commonTitleLayout.run {
                titleTv.text = "设备管理"
                backBtn.setOnClickListener(this@PnBindFragment)
            }
            unbindBtn.run {
                setOnClickListener(this@PnBindFragment)
                // `INVISIBLE` rather than `GONE` keeps the button's space in the layout for the
                // G1000 flavor.
                visibility = if (FlavorManager.getFlavor() == "G1000") {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }

            // Because the binding survives view recreation, adding the divider unconditionally
            // would stack one extra divider each time the view is recreated.
            if (pnDetailsRv.itemDecorationCount == 0) pnDetailsRv.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            )
            // Vertical scrolling is turned off, so all rows are laid out at their full height.
            pnDetailsRv.layoutManager = object : LinearLayoutManager(requireContext()) {
                // 禁止RecyclerView滑动
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

            val adapter = PnInfoAdapter(mData)
            pnDetailsRv.adapter = adapter

            mSettingsViewModel.getObdInfo().observe(viewLifecycleOwner) {
                // Both branches treat the result as either `SuccessfulMsg` or `ErrorMsg`; any
                // other type would fail the cast in the else branch.
                if (it is SuccessfulMsg) {
                    @Suppress("UNCHECKED_CAST")
                    mData.run {
                        clear()
                        // The cast is unchecked, so a wrong element type only surfaces in
                        // `onBindViewHolder`, when it casts each item to `PnInfo`.
                        addAll(it.result as ArrayList<Any>)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    // Confirming the error dialog pops this fragment, because the screen has no
                    // data to show.
                    MaterialDialogsUtils.showNeutralDialog(
                        requireActivity(),
                        "提示",
                        (it as ErrorMsg).message,
                        "确定",
                        { _, _ ->
                            findNavController().popBackStack()
                        }
                    )
                }
            }
        }
    }

    /**
     * Returns true to report the back press as handled. It pops every destination above
     * `settingsFragment` while keeping `settingsFragment` itself.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack(R.id.settingsFragment, false)
        return true
    }

    override fun onClick(v: View?) {
        if (v == mBinding.commonTitleLayout.backBtn) {
            findNavController().popBackStack(R.id.settingsFragment, false)
        } else if (v == mBinding.unbindBtn) {
            // The loading dialog stays up until the unbind result arrives and is dismissed on both
            // outcomes.
            val dialog = LoadingDialog.buildDialog(requireActivity())
            dialog.show()
            mSettingsViewModel.unbindDevice().observe(requireActivity()) {
                dialog.dismiss()
                if (it is SuccessfulMsg) {
                    findNavController().navigate(R.id.action_pnBindFragment_to_pnUnbindFragment)
                } else {
                    MaterialDialogsUtils.showNeutralDialog(
                        requireActivity(),
                        "提示",
                        (it as ErrorMsg).message,
                        "确定",
                        { dlg, _ ->
                            dlg.dismiss()
                        }
                    )
                }
            }
        }
    }

    /**
     * Reads the list it is given without copying it, so `mData` changes become visible after a
     * notify call.
     */
    inner class PnInfoAdapter(private val list: ArrayList<*>) :
        RecyclerView.Adapter<PnInfoHolder>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PnInfoHolder {
            return PnInfoHolder(LayoutPnInfoBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: PnInfoHolder, position: Int) {
            val pnInfo = list[position] as SettingsViewModel.PnInfo
            holder.nameTv.text = pnInfo.name
            // Because holders are recycled, both branches must set the size. A 13-character value
            // gets 13sp, while a 12-character value is reset to the pixel size captured when the
            // holder was created.
            if (pnInfo.value.length > 12)
                holder.valueTv.textSize = 13f
            else
                holder.valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultValueTextSize)
            holder.valueTv.text = pnInfo.value
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    inner class PnInfoHolder(binding: LayoutPnInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val nameTv = binding.nameTextView
        val valueTv = binding.valueTextView
        val defaultValueTextSize = valueTv.textSize
    }
}

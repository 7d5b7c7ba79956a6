/*
 * Settings screen that lists about entries from SettingsViewModel in a RecyclerView that does not
 * scroll. The binding is created once per fragment instance and returned from every onCreateView,
 * so onViewCreated can run again on the same views. The title bar's back button and onBackPressed
 * both pop the navigation back stack.
 */
package com.my.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.rct.base.BaseFragment
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.settings.SettingsViewModel.AboutInfo
import com.my.settings.databinding.FragmentAboutBinding
import com.my.settings.databinding.LayoutAboutInfoBinding

class AboutFragment : BaseFragment(), View.OnClickListener {

    private val mBinding: FragmentAboutBinding by lazy { FragmentAboutBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity, so fragments using the same owner share one instance. It is created
     * on first access, which must come after attach because requireActivity throws before that.
     */
    private val mSettingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity() as ViewModelStoreOwner,
            ApplicationViewModelFactory(requireActivity().application)
        )[SettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.commonTitleLayout.titleTv.text = "关于"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)

        // The RecyclerView outlives view recreation together with the lazy binding, so without
        // this check every return to the screen would add one more divider.
        if (mBinding.aboutInfoRv.itemDecorationCount == 0) mBinding.aboutInfoRv.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        // Each onViewCreated builds a new adapter from a new loadAboutInfo result.
        val adapter = AboutInfoAdapter(mSettingsViewModel.loadAboutInfo())
        // Vertical scrolling is turned off for this list, so any scrolling has to come from the
        // surrounding layout.
        mBinding.aboutInfoRv.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.aboutInfoRv.adapter = adapter
    }

    /**
     * Does the same as the title bar's back button, then returns true.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onClick(v: View?) {
        if (v == mBinding.commonTitleLayout.backBtn) {
            findNavController().popBackStack()
        }
    }

    inner class AboutInfoAdapter(private val aboutInfoList: ArrayList<AboutInfo>) :
        RecyclerView.Adapter<AboutInfoHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutInfoHolder {
            val binding = LayoutAboutInfoBinding.inflate(layoutInflater, parent, false)
            return AboutInfoHolder(binding)
        }

        override fun onBindViewHolder(holder: AboutInfoHolder, position: Int) {
            val aboutInfo = aboutInfoList[position]
            holder.aboutNameTv.text = aboutInfo.name
            holder.aboutContentTv.text = aboutInfo.content
            // hasNext switches the row between two forms: true shows the QR icon and the arrow and
            // hides the content, while false shows only the content text.
            holder.aboutContentTv.visibility = if (aboutInfo.hasNext) View.GONE else View.VISIBLE
            holder.qrCodeIv.visibility = if (aboutInfo.hasNext) View.VISIBLE else View.GONE
            holder.nextIv.visibility = if (aboutInfo.hasNext) View.VISIBLE else View.GONE
        }

        override fun getItemCount(): Int {
            return aboutInfoList.size
        }
    }

    inner class AboutInfoHolder(binding: LayoutAboutInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val aboutNameTv = binding.aboutNameTv
        val aboutContentTv = binding.aboutContentTv
        val qrCodeIv = binding.qrCodeIv
        val nextIv = binding.nextIv
    }
}

/*
 * Shows a settings screen with a header for the current user (name, phone, avatar), a payment and
 * recharge section whose visible parts depend on the build flavor, and a non-scrolling list of
 * setting rows supplied by SettingsViewModel. onCreateView returns the root of the lazily inflated
 * binding. onViewCreated configures it once, calls initRv last and only then sets mViewCreated.
 * Header and section clicks all go through onClick, which matches the clicked view by identity,
 * while each list row runs its own item callback. The view model is scoped to the activity, so its
 * LiveData is shared across this fragment's view recreations.
 */
package com.my.settings

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.my.detection.share.ReportShareFragmentDialog
import com.my.rct.base.BaseFragment
import com.my.rct.config.FlavorManager
import com.my.rct.config.UserManager
import com.my.rct.net.SuccessfulMsg
import com.my.rct.service.INavigationInterface
import com.my.rct.service.MyServiceLoad
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.settings.databinding.FragmentSettingsLayoutBinding
import com.my.settings.databinding.LayoutSettingItemBinding
import com.my.settings.user.SettingsBean

class SettingsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Inflated on first access and kept for the fragment's whole life, so onCreateView hands back
     * the same root each time; the one-time setup guard in onViewCreated depends on that.
     */
    private val mBinding: FragmentSettingsLayoutBinding by lazy {
        FragmentSettingsLayoutBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Scoped to the activity rather than this fragment, so the same instance outlives this
     * fragment's view. requireActivity throws if this is first touched before the fragment is
     * attached.
     */
    private val mSettingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ApplicationViewModelFactory(requireActivity().application)
        ).get(SettingsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is created once and its root is reused whenever the view is recreated, so
        // setup runs only on the first pass. Running it again would register duplicate observers
        // on the fragment and stack another divider decoration on the list.
        if (mViewCreated) return
        mBinding.commonTitleLayout.titleTv.text = "设置"
        mBinding.commonTitleLayout.backBtn.also {
            it.setOnClickListener(this)
        }
        mBinding.commonTitleLayout.confirmTv.also {
            it.text = "编辑资料"
            it.setTextColor(Color.WHITE)
            it.visibility = View.INVISIBLE
            it.setOnClickListener(this)
        }
        // Each visibility here depends only on the flavor string. INVISIBLE keeps the view's space
        // in the layout, while GONE removes it.
        mBinding.dataTrafficRechargeLayout.visibility =
            if (FlavorManager.flavor == "G500") View.INVISIBLE else View.VISIBLE
        mBinding.paymentRecordLayout.setOnClickListener(this)
        mBinding.paymentRechargeBtn.setOnClickListener(this)
        mBinding.paymentDetailBtn.setOnClickListener(this)
        mBinding.dataTrafficRechargeBtn.setOnClickListener(this)
        mBinding.exitBtn.also {
            it.setOnClickListener(this)
            it.visibility = if (FlavorManager.flavor == "G1000") View.INVISIBLE else View.VISIBLE
        }
        mBinding.userLayout.visibility =
            if (FlavorManager.flavor == "G1000") View.GONE else View.VISIBLE
        mBinding.rechargeLayout.visibility =
            if (FlavorManager.flavor == "T500") View.GONE else View.VISIBLE
        // Prefers wxNickName, falls back to nickname, and shows an empty string when there is no
        // current user or both names are null.
        mBinding.userNameTv.text =
            UserManager.getCurrentUser()?.wxNickName ?: UserManager.getCurrentUser()?.nickname ?: ""
        mBinding.phoneNumTv.text = UserManager.getCurrentUser()?.phone ?: ""
        // Observed with the fragment as owner, so it stays active across view recreation. It can
        // fire before initRv assigns the adapter, which is why the adapter is called null-safely.
        mSettingsViewModel.mUserLiveData.observe(this) {
            // The adapter keeps the list built in initRv, so this refresh only re-reads those same
            // items and the current isObdBind value for every row.
            mSettingsItemListAdapter?.notifyDataSetChanged()
        }
        if (FlavorManager.flavor == "G500") {
            mBinding.paymentDetailBtn.visibility = View.VISIBLE
            // Registered only on the first setup pass. The result is cast to Int and other message
            // types are ignored. For example, -1 shows the no-payment text and disables the
            // recharge button at 0.3 alpha, while 5 shows "5次" and enables it.
            mSettingsViewModel.getEgbUsage().observe(this) {
                if (it is SuccessfulMsg) {
                    val usage = it.result as Int
                    mBinding.usageTv.text = if (usage < 0) "无需支付" else "${it.result}次"
                    mBinding.paymentRechargeBtn.isEnabled = usage >= 0
                    mBinding.paymentRechargeBtn.alpha = if (usage < 0) 0.3f else 1f
                }
            }
        }
        // Tied to the fragment's lifecycle. The fallback drawable is used when the URL is null,
        // and the error drawable when loading fails.
        Glide.with(this).load(UserManager.getCurrentUser()?.wxHeadImgUrl)
            .error(R.drawable.user_logo).fallback(R.drawable.user_logo)
            .circleCrop().into(mBinding.userImg)
        initRv()
        mViewCreated = true
    }

    private var mSettingsItemListAdapter: SettingsItemListAdapter? = null
    /**
     * The view model receives the context and NavController so items can build their own actions.
     * Another divider is added on every call, which is why this runs only behind the mViewCreated
     * guard. Vertical scrolling is disabled on the layout manager, so the list never scrolls by
     * itself.
     */
    private fun initRv() {
        val list = mSettingsViewModel.initSettingItem(requireContext(), findNavController())
        mSettingsItemListAdapter = SettingsItemListAdapter(list)
        mBinding.settingsRv.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
        mBinding.settingsRv.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.settingsRv.adapter = mSettingsItemListAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    /**
     * Pops the navigation stack itself and returns true to report the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    /**
     * Compares v against the binding's views. Any registered view without its own branch, such as
     * dataTrafficRechargeBtn, reaches the toast in else.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding.commonTitleLayout.backBtn -> {
                findNavController().popBackStack()
            }
            mBinding.commonTitleLayout.confirmTv -> {
                findNavController().navigate(R.id.action_settingsFragment_to_userInfoFragment)
            }
            mBinding.paymentRecordLayout -> {
                findNavController().navigate(R.id.action_settingsFragment_to_orderListFragment)
            }
            mBinding.exitBtn -> {
                // Logout runs first. If the navigation service loads as null, the user is logged
                // out but stays on this screen.
                mSettingsViewModel.logout()
                val service =
                    MyServiceLoad.load<INavigationInterface>(INavigationInterface::class.java)
                service?.goSplash(findNavController())
            }
            mBinding.paymentDetailBtn -> {
                findNavController().navigate(R.id.action_settingsFragment_to_usageHistoryListFragment)
            }
            mBinding.paymentRechargeBtn -> {
                // Shown through childFragmentManager, with the dialog class's simple name as its
                // tag.
                ReportShareFragmentDialog(0, "", false, R.drawable.icon_qr_code_kefu).show(childFragmentManager,
                    ReportShareFragmentDialog::class.java.simpleName)
            }
            else -> {
                Toast.makeText(requireContext(), "正在开发中，敬请期待", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * An inner class, so it can use the fragment's layoutInflater and query mSettingsViewModel on
     * every bind.
     */
    inner class SettingsItemListAdapter constructor(private val list: List<SettingsBean>) :
        RecyclerView.Adapter<SettingsItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsItemHolder {
            return SettingsItemHolder(
                LayoutSettingItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: SettingsItemHolder, position: Int) {
            val item = list[position]
            holder.settingsItemNameView.text = item.settingItemName
            holder.settingsItemImgView.setImageResource(item.settingItemImgId)
            holder.settingsItemExpand1View.text = item.settingItemExpand1
            holder.settingsItemExpand2View.text = item.settingItemExpand2
            // The row's layout is hidden when settingItemExpand2 is null or empty, keeping its
            // space. Its background and the expand2 text color follow isObdBind at bind time.
            holder.settingsItemLayout.visibility =
                if (item.settingItemExpand2.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            holder.settingsItemLayout.setBackgroundResource(
                if (mSettingsViewModel.isObdBind()) R.drawable.shape_corner_bind else R.drawable.shape_corner_unbind
            )
            holder.settingsItemExpand2View.setTextColor(
                Color.parseColor(
                    if (mSettingsViewModel.isObdBind()) "#00A6BA" else "#ffffff"
                )
            )
            // Set again on each bind, so a recycled holder always runs the callback of the item it
            // currently shows.
            holder.itemView.setOnClickListener {
                item.settingNextFun.invoke()
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    /**
     * Caches the bound views once per holder, so onBindViewHolder does not look them up on every
     * bind.
     */
    inner class SettingsItemHolder constructor(binding: LayoutSettingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val settingsItemNameView = binding.settingsItemName
        val settingsItemImgView = binding.settingsItemImg
        val settingsItemExpand1View = binding.settingsItemExpand1
        val settingsItemExpand2View = binding.settingsItemExpand2
        val settingsItemLayout = binding.settingsItemLayout
    }

}

/*
 * Shows a fixed account cancellation notice and lets the user either back out or confirm the
 * cancellation. The view binding is created lazily, returned as the fragment's view, and filled in
 * onViewCreated with the title, notice text and click handlers. Continue opens a confirmation
 * dialog, and confirming it logs out through the shared SettingsViewModel and then asks a
 * runtime-loaded navigation service to go to the splash screen. The title back button, the cancel
 * text and the system back press each just pop the navigation back stack.
 */
package com.my.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.my.rct.base.BaseFragment
import com.my.rct.service.INavigationInterface
import com.my.rct.service.MyServiceLoad
import com.my.rct.utils.ApplicationViewModelFactory
import com.my.rct.utils.MaterialDialogsUtils
import com.my.settings.databinding.FragmentUnregisterBinding

class UnregisterFragment : BaseFragment(),View.OnClickListener{

    /**
     * Built once from the fragment's own layoutInflater on first access, so every later use reads
     * the same binding instance.
     */
    private val mBinding by lazy {
        FragmentUnregisterBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity rather than the fragment, so this is the same SettingsViewModel
     * instance other fragments in that activity get; requireActivity means it must not be first
     * touched before attach.
     */
    private val mSettingsViewModel by lazy {
        ViewModelProvider(requireActivity(), ApplicationViewModelFactory(requireActivity().application))
            .get(SettingsViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The passed inflater and container are not used; the view comes from the lazy binding.
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.commonTitleLayout.titleTv.text = "注销须知"
        mBinding.commonTitleLayout.backBtn.setOnClickListener(this)
        mBinding.tvContent.text = "\t\t您在申请注销流程中点击同意前，应当认真阅读《注销须知》\n" +
                "\t\t请你务必审慎阅读、充分理解协议中相关条款内容，其中包括:\n" +
                "\t\t\t\t1)与您约定免除或限制责任的条款；\n" +
                "\t\t\t\t2)其他以粗体下划线标识的重要亲款。\n" +
                "\t\t【特别提示】当您按照注销页面提示填写信息、阅读并同意本《注销须知》及相关条款与条件且完成全部注销程序后，即表示您已充分阅读、理解并接受本《注销须知》的全部内容。阅读本《注销须知》的过程中，如果您不同意相关任何条款和条件约定，请您立即停止账户注销程序。\n" +
                "\n" +
                "\t\t亲爱的示例科技用户:\n" +
                "\t\t示例科技在此善意地提醒您，您注销账户的行为会给您的售后维权带来诸多不便，目注销账户后，您的个人信息示例科技只会在本平台的前台系统中去除，使其促挂不可被检索、访问的状态。或对其进行匿名化处理。请您知晓并理解，根据相关法律规定，相关记录须在示例科技后台保存5年甚至更长的时间。\n" +
                "\t\t1.如果您仍执意注销账户，您的账户需同时满足以下条件:\n" +
                "\t\t\t\t(1)账户内无未完成的订单和服务；\n" +
                "\t\t\t\t(2)账户无任何纠纷，包括投诉举报或被投诉举报；\n" +
                "\t\t\t\t(3)账户已经解除与其他网站、其他APP的授权登录或绑定关系。\n" +
                "\t\t2.账户一旦被注销将不可恢复，请您在操作之前自行备份账户相关的所有信息和数据。请您保存好订单商品和服务的交易凭证、票据等资料，否则您有可能须支付额外的账广和订单查询费用，或无法享受售后服务。\n" +
                "\t\t3.如果您的账户同时是平台商家店铺的绑定账户名，您需先解除相关绑定。\n" +
                "\t\t4.在账户注销期间，如果您的账户涉及争议纠纷，包括但不限于投诉、举报、诉讼仲裁、国家有权机关调查等，示例科技有权自行终止本账户的注销而无需另行得到您的后意。\n" +
                "\t\t5.注销账户，您将无法再使用本账户，也将无法找回您账户中及与账户相关的任何内容或信息，包括但不限于\n" +
                "\t\t\t\t(1)您将无法登陆、使用本账户；\n" +
                "\t\t\t\t(2)本账户的个人资料和历史信息 (包括但不限于用户名、头像、关注信息等) 都将无法找回；\n" +
                "\t\t\t\t(3)您通过账户使用，授权登录或绑定账户后使用的示例科技相关或第三方的其他朋务的所有记录将无法找回。您将无法再登录平台。您理解并同意，示例科技无法协助您重亲恢复前述服务。请您在提交注销申请前，务必先了解您须解绑的其他相关账户信息，具体可与示例科技的客服联系。\n" +
                "\t\t6.注销本账户并不代表本账户注销前的账户行为和相关责任得到豁免或减轻。"

        mBinding.tvCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        mBinding.tvContinue.setOnClickListener {
            MaterialDialogsUtils.showConfirmDialog(requireActivity(),"提示","请再次确认是否注销该账号？","确定",
                { dialog, _->
                    dialog.dismiss()
                    // Logout runs before navigation; if the service lookup returns null, the safe
                    // call skips navigation and the screen stays shown after the dialog closes.
                    mSettingsViewModel.logout()
                    MyServiceLoad.load(INavigationInterface::class.java)?.goSplash(findNavController())
                },"取消",
                { dialog, _ ->
                    dialog.dismiss()
                })
        }

    }

    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onClick(v: View?) {
        // Matches by view equality; clicks from any view other than the title back button do
        // nothing.
        when(v){
            mBinding.commonTitleLayout.backBtn -> {
                findNavController().popBackStack()
            }
        }
    }
}

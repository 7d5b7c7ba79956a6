/*
 * Backs the settings screens: it builds the settings menu rows, loads account, order, invoice,
 * device, upgrade and usage data from the settings API, and keeps the signed-in user in step
 * across mUserLiveData, UserManager, persisted storage and the SDK environment. Most request
 * methods create a fresh MutableResult, return it at once and fill it later from a viewModelScope
 * coroutine with a SuccessfulMsg carrying screen-ready data or an ErrorMsg. A thrown request
 * exception becomes a fixed failure message, and a non-successful response passes its server
 * message through. Device lookup, binding and unbinding change the current user, then refresh the
 * device row through setUserInfo, which has an effect only after initSettingItem has created that
 * row.
 */
package com.my.settings

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.collection.ArrayMap
import androidx.core.text.HtmlCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.kunminx.architecture.domain.message.MutableResult
import com.my.rct.config.FlavorManager
import com.my.rct.config.UserManager
import com.my.rct.net.ApiMsg
import com.my.rct.net.ApiServiceManager
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.rct.utils.ApkUtils
import com.my.rct.utils.Constants
import com.my.rct.utils.KVInfo
import com.my.rct.utils.MMKVUtils
import com.my.rct.utils.ReflectUtils
import com.my.rct.utils.TelephonyUtils
import com.my.settings.invoice.InvoiceBean
import com.my.settings.net.SettingsApiService
import com.my.settings.order.OrderBean
import com.my.settings.order.OrderDetail
import com.my.settings.user.SettingsBean
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import sdk.lib.callback.ICheckFirmwareUpgradeCallback
import sdk.lib.callback.IUpgradeAppCallback
import sdk.lib.callback.IUpgradeFirmwareCallback
import sdk.lib.constants.PathConstant
import sdk.lib.module.BlueObdInfo
import sdk.lib.module.UpgradeInfo
import sdk.lib.module.UsageHistoryInfo
import sdk.lib.module.UsageHistoryTimeBean
import sdk.lib.module.User
import sdk.wrapper.SdkWrapper

/**
 * Keeps the Application as mContext, so the toasts, file paths and service start below use
 * application context rather than a screen.
 */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    private val mContext = application
    /**
     * The user as the screens see it; seeded in init and replaced after device lookups, binds and
     * unbinds, and read at click time by the device row and by upgradeFirmware.
     */
    val mUserLiveData = MutableResult<User?>()
    lateinit var mInvoiceBean: InvoiceBean
    /**
     * Assigned only when getOrderDetail succeeds; reading it before that throws, because it is
     * lateinit.
     */
    lateinit var mOrderDetail: OrderDetail
    /**
     * The device-management row, kept so setUserInfo can rewrite its two text fields after a
     * binding change. It is reassigned on each initSettingItem call, so only the newest row gets
     * updated.
     */
    private lateinit var mObdInfoBean: SettingsBean

    /**
     * Created on first use and shared by the firmware check, both upgrade methods and the SDK
     * environment resets in bind and unbind.
     */
    private val mSdkInstance: SdkWrapper by lazy {
        SdkWrapper.getInstance(application)
    }

    private val mSettingsApiService: SettingsApiService by lazy {
        ApiServiceManager.create(SettingsApiService::class.java)
    }

    /**
     * Mixes String section headers with OrderBean items. The same instance is handed out as
     * getOrderList's success payload, so a later call clears the list that earlier observers
     * received.
     */
    val allOrderList: ArrayList<Any> = ArrayList() //全部订单列表

    /**
     * 进行中订单列表
     */
    val inProgressList: ArrayList<OrderBean> = ArrayList()

    /**
     * 已完成订单列表
     */
    val completedList: ArrayList<OrderBean> = ArrayList()

    /**
     * 待开票列表
     */
    val paidOrderList: ArrayList<Any> = ArrayList()


    /**
     * Checks once whether the com.my.system package is installed; init reads it straight away, so
     * the check runs during construction.
     */
    val mSilenceInstallFlag: Boolean by lazy {
        ApkUtils.isInstallApp(mContext, "com.my.system")
    }

    /**
     * Seeds the live user from UserManager before any request, so isObdBind and the device row
     * reflect the stored user immediately.
     */
    init {
        mUserLiveData.value = UserManager.getCurrentUser()
        if (mSilenceInstallFlag) {
            //已安装系统应用时，启动其升级服务
            val intent = Intent()
            intent.action = "com.my.system.upgrade"
            intent.setPackage("com.my.system")
            intent.putExtra("mainPackage", mContext.packageName)
            // Started only when that system package is present, with an explicit package and
            // action; nothing here waits for or reads a reply.
            mContext.startService(intent)
        }
    }

    /**
     * Clears the signed-in state in four places: the persisted user under currentUserInfo,
     * UserManager, the SDK environment (null token and null PN) and the API access token.
     * mUserLiveData is left untouched, so its observers keep the previous user.
     */
    fun logout() {
        MMKVUtils.encodeParcelable("currentUserInfo", null)
        UserManager.setCurrentUser(null)
        SdkWrapper.getInstance(getApplication<Application>()).initEnvByToken(true, null,
            Constants.CURRENT_SITE, null)
        ApiServiceManager.addAccessToken(null)
    }

    /**
     * Builds a fresh menu list on each call, with rows depending on the flavor. G1000 gets a
     * leading system-settings row and its own manual file, and T500 gets no manual row. Each
     * action is a lambda that captures context and controller and runs later on click. Example:
     * T500 yields seven rows (device, upgrade, upgrade history, about, privacy, agreement, account
     * cancellation), while G1000 yields nine.
     */
    fun initSettingItem(
        context: Context, controller: NavController
    ): List<SettingsBean> {
        val settingItems = ArrayList<SettingsBean>()
        if (FlavorManager.getFlavor() == "G1000") {
            //系统设置项
            settingItems.add(
                SettingsBean(
                    R.drawable.settings,
                    "系统设置", null,
                    null,
                    {
                        context.startActivity(Intent(Settings.ACTION_SETTINGS))
                    }
                )
            )
        }

        //OBD管理项
        mObdInfoBean = SettingsBean(
            R.drawable.device_manage,
            "设备管理", "",
            "",
            {
                // The PN is read when the row is clicked, not when the row is built, so a bind
                // done after the menu was built routes to the bound screen.
                if (!mUserLiveData.value?.obdPN.isNullOrEmpty()) {
                    controller.navigate(R.id.action_settingsFragment_to_pnBindFragment)
                } else {
                    controller.navigate(R.id.action_settingsFragment_to_pnUnbindFragment)
                }
            }
        )
        // mObdInfoBean must be assigned before this call. Before initSettingItem has run (binding
        // from the menu), setUserInfo has no row to update and does nothing.
        setUserInfo(mUserLiveData.value)
        settingItems.add(mObdInfoBean)

        //升级项
        settingItems.add(
            SettingsBean(
                R.drawable.upgrade,
                "升级", null,
                null,
                {
                    controller.navigate(R.id.action_settingsFragment_to_upgradeFragment)
                }
            )
        )

        settingItems.add(
            SettingsBean(
                R.drawable.upgrade_history,
                "更新履历",
                null,  //expand1
                null, //expand2
                {
                    controller.navigate(R.id.action_settingsFragment_to_upgradeHistoryFragment)
                }
            )
        )

        //使用说明项
        if (FlavorManager.getFlavor() != "T500") {
            settingItems.add(
                SettingsBean(
                    R.drawable.instruction,
                    "使用说明", null,
                    null,
                    {
                        // The manual is looked up in the app's private files directory and must
                        // already exist there; nothing in this class writes it.
                        val path: String =
                            if (FlavorManager.getFlavor() == "G1000") {
                                "${mContext.filesDir.absolutePath}/ceg_desc.pdf"
                            } else {
                                "${mContext.filesDir.absolutePath}/egb_desc.pdf"
                            }
                        // A missing file shows a toast and stays on the menu; an existing file
                        // passes its path as pdfPath to the viewer destination.
                        if (!File(path).exists()) { //无说明文件
                            Toast.makeText(mContext, "产品说明文件不存在，无法预览", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            //有说明文件
                            val bundle = Bundle()
                            bundle.putString("pdfPath", path)
                            controller.navigate(
                                R.id.action_settingsFragment_to_pdfViewActivity,
                                bundle
                            )
                        }
                    }
                )
            )
        }

        //关于项
        settingItems.add(
            SettingsBean(
                R.drawable.about, "关于", null,
                null,
                {
                    controller.navigate(R.id.action_settingsFragment_to_aboutFragment)
                }
            )
        )

        settingItems.add(
            SettingsBean(
                R.drawable.settings, "隐私政策", null,
                null,
                {
                    controller.navigate(R.id.action_settingsFragment_to_privacyPolicyFragment)
                }
            )
        )

        settingItems.add(
            SettingsBean(
                R.drawable.settings, "用户协议", null,
                null,
                {
                    controller.navigate(R.id.action_settingsFragment_to_userAgreementFragment)
                }
            )
        )

        settingItems.add(
            SettingsBean(
                R.drawable.settings, "账号注销", null,
                null,
                {
                    controller.navigate(R.id.action_settingsFragment_to_accountCancelFragment)
                }
            )
        )
        return settingItems
    }

    /**
     * Inner classes, so each instance carries a reference to this view model and can only be
     * created through it. PnInfo's value is a CharSequence so the coloured authorization text can
     * be shown as is.
     */
    inner class PnInfo(val name: String, val value: CharSequence)
    inner class AboutInfo(val name: String, val content: String, val hasNext: Boolean)

    /**
     * 获取egb剩余使用次数
     */
    fun getEgbUsage(): MutableResult<ApiMsg> {
        /**
         * Reads the remaining usage count from the user-self endpoint. A missing user or missing
         * OBD info posts 0 rather than an error.
         */
        val result = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val info = try {
                // Any exception thrown by the call is turned into null here, so the caller only
                // sees the fixed network-failure message, not the cause.
                mSettingsApiService.getUserSelfInfo()
            } catch (e: Exception) {
                null
            }
            if (null == info) {
                result.postValue(ErrorMsg("网络请求失败"))
                return@launch
            }

            if (info.isSuccessful()) {
                val user = info.data as User?
                val times = user?.getObdInfo()?.leftUsage ?: 0
                result.postValue(SuccessfulMsg(times))
            } else {
                result.postValue(ErrorMsg(info.message))
            }
        }

        return result
    }

    /**
     * 获取订单详情
     */
    fun getOrderDetail(orderID: String): MutableResult<ApiMsg> {
        // On success, the detail object is stored in mOrderDetail, and seven key-value rows are
        // posted for display.
        val result = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val info = try {
                mSettingsApiService.getOrderDetail(orderID)
            } catch (e: Exception) {
                null
            }

            if (null == info) {
                result.postValue(ErrorMsg("网络请求失败"))
                return@launch
            }

            if (info.isSuccessful()) {
                val detail: OrderDetail = info.data as OrderDetail
                val list: ArrayList<KVInfo> = ArrayList()
                // Only the first detail line supplies the prices. With no first line, both amounts
                // show ¥0.00 and the discount shows --.
                val detailBean = detail.detail?.firstOrNull()
                val totalPrice =
                    detailBean?.unitPrice?.let { "${'\u00A5'}$it" } ?: "${'\u00A5'}0.00"
                val discount = detailBean?.discountRate?.let { "${it * 100}折" } ?: "--"
                val paid = detailBean?.price?.let { "${'\u00A5'}$it" } ?: "${'\u00A5'}0.00"

                list.add(KVInfo("商品总价", totalPrice))
                list.add(KVInfo("折扣", discount))
                list.add(KVInfo("实付款", paid))
                // Missing ids and times become empty strings, so all seven rows still appear.
                list.add(KVInfo("订单编号", detail.id ?: ""))
                list.add(KVInfo("支付订单编号", detail.payId ?: ""))
                list.add(KVInfo("创建时间", detail.createTime ?: ""))
                list.add(KVInfo("付款时间", detail.payTime ?: ""))
                mOrderDetail = detail
                result.postValue(SuccessfulMsg(list))
            } else {
                result.postValue(ErrorMsg(info.message))
            }
        }

        return result
    }

    /**
     * 获取订单列表
     */
    fun getOrderList(): MutableResult<ApiMsg> {
        // Cleared synchronously before the request starts, so earlier observers see an empty list
        // at once, and a failed request leaves all four lists empty.
        allOrderList.clear()
        inProgressList.clear()
        completedList.clear()
        paidOrderList.clear()

        val result = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val info = try {
                mSettingsApiService.getOrderList()
            } catch (e: Exception) {
                null
            }

            if (null == info) {
                result.postValue(ErrorMsg("网络请求失败"))
                return@launch
            }

            if (info.isSuccessful()) {
                val orderList: List<OrderBean>? = info.data as List<OrderBean>?
                orderList?.forEach { order ->
                    if (order.payStatus == 2 && order.invoiceStatus == 0) { // 待开票
                        paidOrderList.add(order)
                    }
                    if (order.payStatus == 0 || order.payStatus == 1) { // 进行中
                        inProgressList.add(order)
                    }
                    if (order.payStatus == 2 || order.payStatus == -1) { // 已完成
                        completedList.add(order)
                    }
                }

                // Each non-empty group is preceded by its header string, so consumers tell headers
                // from orders by type. Example: statuses 0, 2 and -1 give [进行中订单, order0, 已完成订单,
                // order2, order-1]. The invoicing list is not included.
                if (inProgressList.size > 0) {
                    allOrderList.add("进行中订单")
                    allOrderList.addAll(inProgressList)
                }

                if (completedList.size > 0) {
                    allOrderList.add("已完成订单")
                    allOrderList.addAll(completedList)
                }

                result.postValue(SuccessfulMsg(allOrderList))
            } else {
                result.postValue(ErrorMsg(info.message))
            }
        }
        return result
    }

    /**
     * 开发票
     */
    fun invoicing(
        orderIdStr: String,
        invoiceType: Int,
        invoiceTime: String,
        titleType: Int,
        title: String,
        taxNum: String,
        address: String?,
        phone: String?,
        bank: String?,
        bankAccount: String?,
        remark: String,
        amount: Double,
        email: String,
    ): MutableResult<ApiMsg> {
        // Null address, phone and bank fields are sent as empty strings; success carries an
        // empty-string payload.
        val result = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val info = try {
                mSettingsApiService.invoice(
                    orderIdStr, invoiceType, invoiceTime, titleType, title, taxNum,
                    address ?: "", phone ?: "", bank ?: "", bankAccount ?: "", remark, amount, email
                )
            } catch (e: Exception) {
                null
            }

            if (null == info) {
                result.postValue(ErrorMsg("网络请求失败"))
                return@launch
            }

            if (info.isSuccessful()) {
                result.postValue(SuccessfulMsg(""))
            } else {
                result.postValue(ErrorMsg(info.message))
            }
        }

        return result
    }

    /**
     * 获取升级历史列表
     */
    fun getUpgradeHistoryList(): MutableResult<ApiMsg> {
        val result = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val info = try {
                mSettingsApiService.getUpgradeHistoryList()
            } catch (e: Exception) {
                null
            }

            if (null == info) {
                result.postValue(ErrorMsg("网络请求失败"))
                return@launch
            }

            if (info.isSuccessful()) {
                val upgradeList = info.data as MutableList<UpgradeInfo>?
                if (upgradeList.isNullOrEmpty()) {
                    // A successful response with no items is reported as an error, so screens show
                    // the no-data message instead of an empty list.
                    result.postValue(ErrorMsg("无数据"))
                } else {
                    val groupUpgradeList = mutableListOf<Any>()
                    upgradeList.forEach { info ->
                        //xxxx-xx-xx xx:xx:xx
                        var timeKey = info.createTime.substring(0, "xxxx".length)
                        if (!groupUpgradeList.contains(timeKey)) {
                            groupUpgradeList.add(timeKey)
                        }

                        groupUpgradeList.add(info)
                    }
                    result.postValue(SuccessfulMsg(groupUpgradeList))
                }
            } else {
                result.postValue(ErrorMsg(info.message))
            }
        }
        return result
    }

    /**
     * 是否设备已绑定
     */
    public fun isObdBind(): Boolean {
        // Bound here means OBD info is present, whereas the device row's click handler tests
        // obdPN.
        return mUserLiveData.value?.obdInfo != null
    }

    fun getObdInfo(): MutableResult<ApiMsg> {
        val result = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val info = try {
                mSettingsApiService.getObdInfo()
            } catch (e: Exception) {
                null
            }

            if (null == info) {
                result.postValue(ErrorMsg("网络请求失败"))
                return@launch
            }

            if (info.isSuccessful()) {
                // Null data on a successful response means no device is bound; non-null data is
                // turned into display rows and copied onto the current user.
                val obdInfo = info.data as BlueObdInfo?
                if (null != obdInfo) {
                    val valueList = ArrayList<PnInfo>()
                    valueList.add(PnInfo("PN码", obdInfo.pn ?: ""))
                    valueList.add(PnInfo("版本号", obdInfo.version ?: ""))
                    valueList.add(PnInfo("MAC地址", obdInfo.mac ?: ""))

                    // The authorization status becomes coloured text, and the capability codes
                    // become joined labels, through the two private helpers below.
                    valueList.add(PnInfo("授权状态", getAuthStatus(obdInfo.authStatus)))
                    valueList.add(PnInfo("设备类型", convertCapability(obdInfo.capability)))

                    // The remaining-uses row is added only for the G500 and G1000 flavors.
                    if (FlavorManager.getFlavor() == "G500" ||
                        FlavorManager.getFlavor() == "G1000"
                    ) {
                        valueList.add(PnInfo("剩余使用次数", "${obdInfo.leftUsage}"))
                    }

                    // A null expiry time is shown as permanent.
                    valueList.add(PnInfo("授权截止时间", obdInfo.expireTime ?: "永久"))
                    val user = UserManager.getCurrentUser()
                    user?.setObdInfo(obdInfo)
                    user?.obdPN = obdInfo.pn
                    // Assigned directly rather than posted; this is valid because viewModelScope
                    // runs on the main thread.
                    mUserLiveData.value = user
                    result.postValue(SuccessfulMsg(valueList))
                } else {
                    //设备未绑定
                    val user = UserManager.getCurrentUser()
                    user?.setObdInfo(null)
                    user?.obdPN = ""
                    UserManager.setCurrentUser(user)
                    MMKVUtils.encodeParcelable("currentUserInfo", user)
                    SdkWrapper.getInstance(getApplication<Application>()).initEnvByToken(true, user?.accessToken,
                        Constants.CURRENT_SITE, "")

                    setUserInfo(user)
                    mUserLiveData.value = user
                    result.postValue(ErrorMsg("设备未绑定"))
                }
            } else {
                result.postValue(ErrorMsg(info.message))
            }
        }
        return result
    }

    /**
     * 绑定设备
     */
    fun bindDevice(pn: String): MutableResult<ApiMsg> {
        // The user is read before the request, so the updates apply to the object that was current
        // at call time. Only the PN and OBD info are copied from the response; the token and other
        // fields stay local.
        val mUser = UserManager.getCurrentUser()
        val result = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val info = try {
                mSettingsApiService.deviceBind(Constants.CURRENT_SITE, pn)
            } catch (e: Exception) {
                null
            }

            if (null == info) {
                result.postValue(ErrorMsg("网络请求失败"))
                return@launch
            }

            if (info.isSuccessful()) {
                val user: User = info.data as User
                mUser?.obdPN = user.obdPN
                mUser?.setObdInfo(user.getObdInfo())

                mUser?.let { MMKVUtils.encodeParcelable("currentUserInfo", it) }
                // Stores the bound device's capability string under detection_capability_tag for
                // later reads.
                MMKVUtils.encodeString(
                    "detection_capability_tag",
                    user.obdInfo?.capability
                )

                UserManager.setCurrentUser(mUser)
                // Re-initialises the SDK with the stored token and the newly bound PN.
                mSdkInstance.initEnvByToken(
                    true, mUser?.accessToken,
                    Constants.CURRENT_SITE, pn
                )

                setUserInfo(mUser)
                // Observers receive the response's user object, while UserManager and storage hold
                // the locally updated one.
                mUserLiveData.value = user
                result.postValue(SuccessfulMsg(user))
            } else {
                result.postValue(ErrorMsg(info.message))
            }
        }

        return result
    }

    /**
     * 解绑设备
     */
    fun unbindDevice(): MutableResult<ApiMsg> {
        val mUser = UserManager.getCurrentUser()
        val result = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val info = try {
                mSettingsApiService.deviceUnbind()
            } catch (e: Exception) {
                null
            }

            if (null == info) {
                result.postValue(ErrorMsg("网络请求失败"))
                return@launch
            }

            if (info.isSuccessful()) {
                val user = info.data as User?
                mUser?.obdPN = ""
                mUser?.setObdInfo(null)

                mUser?.let { MMKVUtils.encodeParcelable("currentUserInfo", it) }
                MMKVUtils.encodeString(
                    "detection_capability_tag",
                    user?.obdInfo?.capability
                )

                UserManager.setCurrentUser(mUser)
                mSdkInstance.initEnvByToken(
                    true, mUser?.accessToken,
                    Constants.CURRENT_SITE, ""
                )

                setUserInfo(mUser)
                // Falls back to the local user when the response has no data. The success payload
                // falls further back to an empty string when both are null.
                mUserLiveData.value = user ?: mUser
                result.postValue(SuccessfulMsg(user ?: mUser ?: ""))
            } else {
                result.postValue(ErrorMsg(info.message))
            }
        }

        return result
    }


    /**
     * 检测应用升级
     */
    fun checkAppUpgrade(): MutableResult<ApiMsg> {
        val result = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val info = try {
                mSettingsApiService.getLatestVersionInfo("android", Constants.CURRENT_SITE)
            } catch (e: Exception) {
                null
            }

            if (null == info) {
                // Unlike the other requests, a thrown exception here reports an update-check
                // failure rather than a network failure.
                result.postValue(ErrorMsg("检测更新失败"))
                return@launch
            }

            if (info.isSuccessful()) {
                val app: UpgradeInfo = info.data as UpgradeInfo
                // Only a strictly greater version code is treated as an update; an equal or lower
                // one reports that the app is already current.
                if (app.versionCode > 111) {
                    result.postValue(SuccessfulMsg(app))
                } else {
                    result.postValue(ErrorMsg("当前已是最新版本"))
                }
            } else {
                result.postValue(ErrorMsg(info.message))
            }
        }
        return result
    }

    /**
     * 检测固件升级
     */
    fun checkFirmwareUpgrade(): MutableResult<ApiMsg> {
        // Uses the user from UserManager, not mUserLiveData. With no user or device, null OBD info
        // is passed to the SDK, and the result is filled only by the callback.
        val user: User? = UserManager.getCurrentUser()
        val result = MutableResult<ApiMsg>()
        mSdkInstance.checkFirmwareUpgradeManual(user?.getObdInfo(), CheckFirmwareUpgradeCallback(result))

        return result
    }

    /**
     * 升级应用
     */
    fun upgradeApp(activity: Activity, upgradeInfo: UpgradeInfo): MutableResult<ApiMsg> {
        val result = MutableResult<ApiMsg>()
        // Names with a slash, a backslash or NUL are refused before any path is built, and the SDK
        // is not called.
        if (upgradeInfo.packageName.contains('/') || upgradeInfo.packageName.contains('\\') ||
            upgradeInfo.packageName.contains('\u0000')
        ) {
            result.postValue(ErrorMsg("安装包名称无效"))
            return result
        }
        // Uses contains, not a suffix test. Example: foo becomes PKG_PATH/foo.apk, foo.apk is used
        // as is, and app.apk.v2 also gets no extra suffix.
        val downloadPath = if (upgradeInfo.packageName.contains(".apk")) {
            "${PathConstant.PKG_PATH}/${upgradeInfo.packageName}"
        } else {
            "${PathConstant.PKG_PATH}/${upgradeInfo.packageName}.apk"
        }
        // The callback receives the result, this view model, the download path and the activity;
        // the result is completed from there.
        mSdkInstance.upgradeApp(upgradeInfo, downloadPath, UpgradeAppCallback(result, this, downloadPath, activity))

        return result
    }

    /**
     * 升级固件
     */
    fun upgradeFirmware(upgradeInfo: UpgradeInfo): MutableResult<ApiMsg> {
        val result = MutableResult<ApiMsg>()
        // A mutable holder that starts as an empty string and is handed to the callback.
        val firmwareVersion = Ref.ObjectRef<String>().apply { element = "" }
        // Requires mUserLiveData to hold a user; with none, the !! throws before the SDK is
        // called.
        mSdkInstance.upgradeFirmware(
            mUserLiveData.value!!.getObdInfo(), upgradeInfo,
            FirmwareUpgradeCallback(firmwareVersion, result, this)
        )

        return result
    }

    /**
     * Builds the about rows from the stored user and from device lookups. A missing firmware
     * version, PN, serial number or IMSI shows as an empty string, and every row has hasNext set
     * to false.
     */
    fun loadAboutInfo(): ArrayList<AboutInfo> {
        val currentUser = UserManager.getCurrentUser()
        val aboutList = ArrayList<AboutInfo>()
        aboutList.add(
            AboutInfo(
                "版本号", "V1.1.10022", false
            )
        )
        aboutList.add(
            AboutInfo(
                "固件版本", currentUser?.obdInfo?.version ?: "", false
            )
        )
        aboutList.add(AboutInfo("PN码", currentUser?.obdPN ?: "", false))
        aboutList.add(AboutInfo("序列号", ReflectUtils.getSerialNo() ?: "", false))
        aboutList.add(AboutInfo("IMSI", TelephonyUtils.getImsi(getApplication<Application>()) ?: "", false))
        aboutList.add(AboutInfo("联系方式", "13000000000", false))
        aboutList.add(AboutInfo("邮箱", "service@vendor.example", false))

        return aboutList
    }

    /**
     * 转换检测能力为中文
     */
    private fun convertCapability(capability: String?): String {
        // A null or empty capability gives an empty string.
        if (capability.isNullOrEmpty()) return ""

        val flavor = FlavorManager.getFlavor()
        val capabilityValues = mutableListOf<String>()
        val result = StringBuilder()
        // Codes are matched as substrings, so their order in the input does not matter; the output
        // order is fixed as DIAG, SRS, VIN, ODO, O2, BMS. T500 uses its own wording for DIAG and
        // SRS.
        if (capability.contains("DIAG")) {
            if (flavor == "T500") {
                capabilityValues.add("定损")
            } else {
                capabilityValues.add("健康检测")
            }
        }
        if (capability.contains("SRS")) {
            if (flavor == "T500") {
                capabilityValues.add("定责")
            } else {
                capabilityValues.add("事故检测")
            }
        }
        if (capability.contains("VIN")) {
            capabilityValues.add("拼改检测")
        }

        if (capability.contains("ODO")) {
            capabilityValues.add("里程欺诈")
        }

        if (capability.contains("O2")) {
            capabilityValues.add("三元催化")
        }

        if (capability.contains("BMS")) {
            capabilityValues.add("电池评估")
        }

        // Labels are joined with 、, but a line break replaces the separator before the fourth
        // label (the fifth on T500). Example: DIAG, SRS, VIN and ODO on a non-T500 flavor give
        // 健康检测、事故检测、拼改检测, then a newline, then 里程欺诈.
        val lineFeedIndex = if (flavor == "T500") 4 else 3
        capabilityValues.forEachIndexed { index, s ->
            if (index == lineFeedIndex) {
                result.append("\n")
            } else if (index != 0) {
                result.append("、")
            }
            result.append(s)
        }

        return result.toString()
    }

    /**
     * 授权状态：0、1-未授权，2-已授权，其他-已过期
     */
    private fun getAuthStatus(authStatus: Int?): CharSequence {
        // Null and any value other than 0, 1 or 2 fall into the expired branch. The result is
        // styled text, so the colour is kept in PnInfo.
        return when (authStatus) {
            0, 1 -> {
                HtmlCompat.fromHtml(
                    "<font color='#233253'>未授权</font>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            2 -> {
                HtmlCompat.fromHtml(
                    "<font color='#20ff79'>已授权</font>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            else -> {
                HtmlCompat.fromHtml(
                    "<font color='#233253'>已过期</font>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    /**
     * 设置用户信息
     */
    private fun setUserInfo(user: User?) {
        if (!::mObdInfoBean.isInitialized) return
        // An empty or null PN counts as unbound: the first field is cleared and the second shows
        // unbound; otherwise the first shows the PN label and the second shows bound.
        mObdInfoBean.settingItemExpand1 =
            if (user?.obdPN.isNullOrEmpty()) "" else "PN码: ${user?.obdPN}"
        mObdInfoBean.settingItemExpand2 =
            if (user?.obdPN.isNullOrEmpty()) "未绑定" else "已绑定"
    }

    /**
     * 获取使用记录
     */
    fun getUsageHistoryList(): MutableResult<ApiMsg> {
        // Posts a flat list where each month's entries are preceded by a UsageHistoryTimeBean
        // header holding the year, the month and the entry count so far.
        val result = MutableResult<ApiMsg>()
        viewModelScope.launch {
            val info = try {
                mSettingsApiService.getUsageHistory()
            } catch (e: Exception) {
                null
            }

            if (null == info) {
                result.postValue(ErrorMsg("网络请求失败"))
                return@launch
            }

            if (info.isSuccessful()) {
                val usageList = info.data as MutableList<UsageHistoryInfo>?
                if (usageList.isNullOrEmpty()) {
                    result.postValue(ErrorMsg("无数据"))
                } else {
                    val groupUsageList = mutableListOf<Any>()
                    val timeCountMap = ArrayMap<String, Int>()
                    usageList.forEach { info ->
                        val timeItem = info.createTime
                        // The grouping key is the year plus the month without a leading zero,
                        // which assumes createTime starts with a yyyy-MM date. Example: 2023-06-15
                        // gives year 2023, month 6 and key 20236; 2023-11-02 gives key 202311.
                        val timeKey = timeItem.substring(0, "xxxx".length) //年份，如2023
                        //group的key是年月
                        val timeGroup = if (timeItem[5] == '0') timeItem[6].toString() else timeItem.substring(5, 7) //月份，去掉前导0，如6
                        //年月，如20236
                        val groupKey = timeKey + timeGroup
                        // For a month already seen, its header is found by counting back. The list
                        // ends with the header followed by index entries, so the header sits at
                        // size-1-index; example: [H, a, b] with index 2 gives position 0. This
                        // holds only while entries of one month arrive consecutively.
                        if (timeCountMap.containsKey(groupKey)) {
                            val index = timeCountMap[groupKey]!!
                            val usageBean = groupUsageList[(groupUsageList.size - 1) - index] as UsageHistoryTimeBean
                            usageBean.times = (index + 1).toString()
                            timeCountMap[groupKey] = index + 1
                        } else {
                            timeCountMap[groupKey] = 1
                            // A new month starts its header at a count of 1; the entry itself is
                            // appended right after.
                            groupUsageList.add(UsageHistoryTimeBean(timeKey, timeGroup, "1"))
                        }

                        groupUsageList.add(info)
                    }
                    result.postValue(SuccessfulMsg(groupUsageList))
                }
            } else {
                result.postValue(ErrorMsg(info.message))
            }
        }
        return result
    }

}

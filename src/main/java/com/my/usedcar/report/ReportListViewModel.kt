/*
 * Serves a paged list of reports filtered by keyword and time range, plus a pay action for a
 * single report. Each change to searchFlow waits for 200 ms of quiet, cancels any running query
 * and starts a new paging flow from ReportDataRepository. Failures become an empty page, and pages
 * are cached in viewModelScope and exposed as LiveData. pay returns its result holder at once and
 * posts the outcome later from a coroutine.
 */
package com.my.usedcar.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.kunminx.architecture.domain.message.MutableResult
import com.my.rct.net.ApiMsg
import com.my.rct.net.ApiServiceManager
import com.my.rct.net.ErrorMsg
import com.my.rct.net.SuccessfulMsg
import com.my.usedcar.net.ApiService

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

import sdk.lib.module.ReportInfo

class ReportListViewModel : ViewModel() {

    /**
     * The initial filter has all three fields null, so the list loads once with no filter when it
     * is first observed.
     */
    val searchFlow = MutableStateFlow(ReportFilterBean(null, null, null))

    @OptIn(ExperimentalCoroutinesApi::class)
    val searchResult = searchFlow.debounce(200).transformLatest {
        // The filter is read from searchFlow.value, the current state, rather than from the
        // emitted item. transformLatest cancels this block whenever a newer filter arrives.
        emitAll(
            ReportDataRepository.getReportList(
                searchFlow.value.keyword,
                searchFlow.value.beginTime,
                searchFlow.value.endTime
            )
        )
    }.catch {
        // An error while building the list is replaced by a single empty page instead of reaching
        // the observer.
        emit(PagingData.empty())
    }.cachedIn(viewModelScope).asLiveData()

    private val mApiService by lazy {
        ApiServiceManager.getApiService(ApiService::class.java)
    }

    fun pay(reportInfo: ReportInfo) = MutableResult<ApiMsg>().also { result ->
        viewModelScope.launch {
            // A thrown exception is turned into null, so the network-failure branch below handles
            // it.
            val info = try {
                mApiService.egbPay(reportInfo.reportGuid)
            } catch (e: Exception) {
                null
            }
            if (null == info)
                result.postValue(ErrorMsg("网络请求失败"))
            else if (info.isSuccessful) {
                // This changes the caller's ReportInfo in place, so anything holding that same
                // object sees it as paid.
                reportInfo.paid = 1
                result.postValue(SuccessfulMsg(0))
            } else
                result.postValue(ErrorMsg(info.message))
        }
    }


}

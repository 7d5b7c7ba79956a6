/*
 * Loads one page of report records from the API for the given keyword and time range, for the
 * current user and site. Pages are numbered from 1 and each request asks for 10 records. The next
 * key comes from the server's pagination data, so loading stops after the last page.
 */
package com.my.usedcar.report

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.my.rct.config.UserManager
import com.my.rct.net.ApiServiceManager
import com.my.rct.utils.Constants
import com.my.usedcar.net.ApiService
import sdk.lib.module.ReportInfo

class ReportDataSource(private val keyword: String?, private val beginTime: Long?, private val endTime: Long? ) : PagingSource<Int, ReportInfo>() {
    private val mApiService: ApiService by lazy {
        ApiServiceManager.getApiService(ApiService::class.java)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReportInfo> {
        try {
            // A null key means the first load, which starts at page 1.
            val nextPage = params.key ?: 1
            // A missing current user is sent as an empty id, not as an error.
            val resp = mApiService.getAllReportInfo(
                UserManager.getCurrentUser()?.id ?: "",
                null,
                null,
                beginTime,
                endTime,
                nextPage,
                10,
                keyword,
                Constants.CURRENT_SITE
            )

            if(resp?.isSuccessful == true) {
                val pageBean = resp.pagination
                // With currentPage 2 of pageCount 3 the next key is 3; at page 3 of 3 it is null
                // and appending ends.
                val nextKey =
                    if (pageBean.currentPage < pageBean.pageCount) nextPage + 1 else null

                val reportInfoList = resp.data as List<ReportInfo>
                // prevKey is null because pages are only appended forward.
                return LoadResult.Page(
                    data = reportInfoList,
                    prevKey = null,
                    nextKey = nextKey,
                )
            }else{
                return LoadResult.Error(Throwable("报告加载异常"))
            }
        }catch (e: Exception){
            // Any exception during the request or parsing becomes the same generic error as an
            // unsuccessful response.
            return LoadResult.Error(Throwable("报告加载异常"))
        }
    }

    // The refresh key is used for subsequent calls to PagingSource.Load after the initial load
    override fun getRefreshKey(state: PagingState<Int, ReportInfo>): Int? {
        // Returning null makes a refresh restart from page 1, not from the visible position.
        return null
    }
}

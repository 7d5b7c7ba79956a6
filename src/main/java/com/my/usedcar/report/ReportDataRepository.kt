/*
 * Exposes the filtered report list as a Paging flow, building a new ReportDataSource with the
 * given filters each time Paging needs a source.
 */
package com.my.usedcar.report

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import sdk.lib.module.ReportInfo

object ReportDataRepository {

    fun getReportList(keyword: String?, beginTime: Long?, endTime: Long?): Flow<PagingData<ReportInfo>> {
        return Pager(
            PagingConfig(pageSize = 1),
        ) {
            ReportDataSource(keyword, beginTime, endTime)
        }.flow
    }
}

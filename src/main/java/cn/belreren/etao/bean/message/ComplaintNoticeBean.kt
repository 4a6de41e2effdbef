/*
 * Groups the request and reply types of the complaint-notice list as nested classes.
 */
package cn.belreren.etao.bean.message

/**
 * Complaint notices: [RequestBean] is the page request, [NoticeBean] one notice of the reply.
 */
class ComplaintNoticeBean {

    /** Page request filtered by handling state ([moveType]) and complaint type ([baseType]); 0 means all. */
    class RequestBean {
        /**
         * Pages count from 1, so the defaults ask for the first ten notices.
         */
        var pageNum: Int = 1
        var pageSize: Int = 10
        var moveType: Int = 0
        var baseType: Int = 0
    }

    /**
     * baseType and moveType are nullable Ints here, so a value absent from the reply stays null
     * instead of reading as the request's 0 "all" filter.
     */
    class NoticeBean {
        var id: String? = null
        var baseType: Int? = null
        var moveType: Int? = null
        var orderId: String? = null
        var orderCode: String? = null
        var content: String? = null
        /** Time of the notice in milliseconds since the epoch. */
        var createTime: Long = 0
    }
}

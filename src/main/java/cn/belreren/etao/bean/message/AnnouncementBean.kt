/*
 * Holds one announcement in mutable properties that start null or 0. A nested ReadBean serves as
 * the request body for marking it read. Because the bean is Serializable, every field travels with
 * it, position included.
 */
package cn.belreren.etao.bean.message

import java.io.Serializable

/**
 * One platform announcement of the announcement list; passed whole (serialized) to the details page.
 */
class AnnouncementBean : Serializable {
    /**
     * Id sent back inside ReadBean when this announcement is marked read.
     */
    var noticeId: String? = null
    /**
     * Title text; null until the reply fills it.
     */
    var noticeTitle: String? = null
    /** Short summary shown under the title. */
    var content: String? = null
    /** Issue time in milliseconds since the epoch. */
    var noticeIssueTime: Long = 0
    /** Paragraphs of the full announcement, one list row each on the details page. */
    var noticeContent: List<String>? = null
    /** Time the user read it (milliseconds), 0 while unread. */
    var read: Long = 0
    /** Index of this bean in the list adapter, set when the list binds it. */
    var position: Int = 0

    /** Body of the "mark as read" request. */
    class ReadBean(val noticeId: String?)
}

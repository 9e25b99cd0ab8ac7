/*
 * Supplies the general publish screen with its server calls and shared state. Each of getTopics,
 * ready and publish wraps one HttpPublishApi call with request() and returns the Observable for
 * the caller to subscribe to. publish() sends pushlishInfo as it stands when called, so the screen
 * must fill in that field first.
 */
package com.mk.publish.viewmodel

import android.os.Parcel
import android.os.Parcelable

import com.hp.torderio.model.upload.ClockInfoResponse
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.model.upload.PublishRequest
import com.hp.torderio.model.upload.PublishResponse
import com.hp.torderio.net.HttpPublishApi
import com.hp.torderio.service.request
import com.hp.torderio.viewmodel.BaseViewModel
import com.mk.publish.ui.adapter.PublishImageAdapter
import com.mk.publish.ui.adapter.VideoCoversItemAdapter

import io.reactivex.Observable

import retrofit2.Response

/**
 *  发布
 */
class PublishFragmentViewModel : BaseViewModel() {

    /**
     * Request body for publish(); it stays null until the screen assigns it.
     */
    var pushlishInfo: PublishRequest?=null

    var mAdapter: PublishImageAdapter? = null
    var mVideoCoversAdapter: VideoCoversItemAdapter? = null


    fun getTopics(): Observable<Response<ClockTopicResponse>> {
        return HttpPublishApi.instance.fetchTopics().request()
    }

    fun ready(): Observable<Response<ClockInfoResponse>> {
        return HttpPublishApi.instance.fetchClockReady().request()
    }

    fun publish(): Observable<Response<PublishResponse>> {
        return HttpPublishApi.instance.publish2(pushlishInfo).request()
    }

    fun addPublishInfo(map: Map<*, *>?) {
    }


    //选中节点类
    class SelectNode {
        var imagesPath = ""
        var uri = ""
        var size = 0L
        var name = ""
        /**
         * Equality rests on imagesPath alone, so two nodes for the same file with different uri,
         * size or name are equal. A set of picks therefore keeps that file only once.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectNode) return false
            if (imagesPath != other.imagesPath) return false
            return true
        }

        override fun hashCode(): Int {
            return imagesPath.hashCode()
        }

        override fun toString(): String {
            // Leaves uri out of the text.
            return "SelectNode(imagesPath='$imagesPath', size=$size, name='$name')"
        }


    }


    class TopicTagBean() : Parcelable {
        var id: Int = 0
        var name = ""

        constructor(parcel: Parcel) : this() {
            id = parcel.readInt()
            // The template turns a null read into the text "null", so name is never null.
            name = "${parcel.readString()}"
        }

        /**
         * Writes id before name, and the Parcel constructor must read them back in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            TODO("Not yet implemented")
        }

        companion object CREATOR : Parcelable.Creator<TopicTagBean> {
            override fun createFromParcel(parcel: Parcel): TopicTagBean {
                return TopicTagBean(parcel)
            }

            override fun newArray(size: Int): Array<TopicTagBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}

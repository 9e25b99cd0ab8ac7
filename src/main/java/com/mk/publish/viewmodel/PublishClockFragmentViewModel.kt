/*
 * Supplies the clock-in publish screen with its server calls and shared state. Each fetch or
 * publish method wraps one HttpPublishApi call with request() and returns the Observable for the
 * caller to subscribe to. The screen stores the request body in pushlishInfo and its two adapters
 * here. publish() sends pushlishInfo as it is at the moment it is called.
 */
package com.mk.publish.viewmodel

import android.os.Parcel
import android.os.Parcelable

import com.hp.torderio.model.upload.ClockInfoResponse
import com.hp.torderio.model.upload.ClockTimeResponse
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.model.upload.PublishRequest
import com.hp.torderio.model.upload.PublishResponse
import com.hp.torderio.net.HttpPublishApi
import com.hp.torderio.service.request
import com.hp.torderio.viewmodel.BaseViewModel
import com.mk.publish.ui.adapter.PublishClockInImageAdapter
import com.mk.publish.ui.adapter.VideoCoversItemAdapter

import io.reactivex.Observable

import retrofit2.Response

class PublishClockFragmentViewModel : BaseViewModel() {

    /**
     * Must be filled in before publish(), which reads it only when called.
     */
    var pushlishInfo: PublishRequest ?= null

    var mAdapter: PublishClockInImageAdapter? = null
    var mVideoCoversAdapter: VideoCoversItemAdapter? = null


    fun getTopics(): Observable<Response<ClockTopicResponse>>{
        return HttpPublishApi.instance.fetchTopics().request()
    }

    fun ready(): Observable<Response<ClockInfoResponse>> {
        return HttpPublishApi.instance.fetchClockReady().request()
    }

    fun publish(): Observable<Response<PublishResponse>> {
        return HttpPublishApi.instance.publish2(pushlishInfo).request()
    }

    fun getServerTime() : Observable<Response<ClockTimeResponse>>{
        return HttpPublishApi.instance.fetchServerTime().request();
    }

    fun addPublishInfo( map : Map<*, *>? ) {
    }
    //选中节点类
    class SelectNode {
        var imagesPath = ""
        var uri = ""
        var size = 0L
        var name = ""
        /**
         * Only imagesPath counts, so picks with the same path are equal whatever their uri, size
         * or name. contains() or a set therefore treats a second pick of one file as a duplicate.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectNode) return false
            if (imagesPath != other.imagesPath) return false
            return true
        }

        override fun hashCode(): Int {
            // Hashes imagesPath alone so that hash-based collections agree with equals.
            return imagesPath.hashCode()
        }

        override fun toString(): String {
            return "SelectNode(imagesPath='$imagesPath', size=$size, name='$name')"
        }


    }



    class TopicTagBean() : Parcelable{
        var id : Int = 0
        var name = ""

        constructor(parcel: Parcel) : this() {
            // Reads the fields in the order writeToParcel wrote them, id then name. Changing the
            // order on one side without the other mixes the values.
            id = parcel.readInt()
            name = "${parcel.readString()}"
        }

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

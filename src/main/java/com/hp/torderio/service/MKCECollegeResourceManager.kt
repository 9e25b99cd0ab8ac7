/*
 * Uploads a file or byte array in two steps and emits the resulting CDN url. First it posts a
 * storage-auth request for one new object key and takes the presigned url and CDN url from the
 * first returned object. Then it PUTs the bytes to the presigned url with OkHttp and emits the CDN
 * url once the PUT answers 200. The auth call runs on the io scheduler and results arrive on the
 * Android main thread, with failures in either step tracked through MKCBehaviorLogService and
 * UmengErrorReporter.
 */
package com.hp.torderio.service

import android.net.Uri
import com.hp.torderio.AppConfig
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.model.upload.StorageAuthItem
import com.hp.torderio.model.upload.StorageAuthRequest
import com.hp.torderio.model.upload.StorageAuthResponse
import com.hp.torderio.net.BaseApi
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.utils.HashUtils
import com.hp.torderio.utils.ImageFileUtils
import com.hp.torderio.utils.MimeTypeHelper
import com.hp.torderio.utils.UmengErrorReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.commons.io.FileUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import java.io.File
import java.io.IOException
import java.util.UUID

object MKCECollegeResourceManager {


    enum class ResourceType {
        AVATAR, PICTURE, ANIMATION, AUDIO, OTHER
    }

    /**
     * Checks the path, reads the whole file into memory and hands off to the byte-array overload.
     * File problems come back as an Observable error carrying an IOException rather than being
     * thrown, except that a path with no last segment throws a RuntimeException at once.
     */
    fun upload(filePath: String, resourceType: ResourceType = ResourceType.OTHER): Observable<String> {
        val file = File(filePath);
        val parts = Uri.parse(filePath)
        val fileName = parts.getLastPathSegment() ?: throw RuntimeException();
        val contentType = MimeTypeHelper.getMimeTypeFromName(fileName);

        if (!file.exists()) {
            return Observable.error(IOException("File does not exist: $filePath"));
        }

        if (file.isDirectory) {
            file.delete();
            file.createNewFile();
            if (!file.exists()) {
                return Observable.error(IOException("Failed to create file: $filePath"));
            }
        }
        if (!file.canRead()) {
            return Observable.error(IOException("File is not readable: $filePath"));
        }

        // Any exception while reading, or from the other overload's synchronous setup, is wrapped
        // in an IOException that names the path.
        try {
            val bytes = FileUtils.readFileToByteArray(file);
            return upload(fileName, bytes, contentType!!, resourceType);
        } catch (e: IOException) {
            return Observable.error(IOException("Failed to read file: $filePath", e));
        } catch (e: Exception) {
            return Observable.error(IOException("Unexpected error reading file: $filePath", e));
        }
    }

    fun upload(fileName: String, fileData: ByteArray, contentType: String, resourceType: ResourceType = ResourceType.OTHER): Observable<String> {

        // cdn_url and req are written inside the flatMap and read by the Observable.create block
        // that follows, so the PUT request exists only once an auth response has filled them in.
        var cdn_url = "";
        var req: okhttp3.Request? = null;


        var md5 = HashUtils.digestBytes(fileData);
        var fileSize = fileData.size;

        // one list per upload: uploads started together each ask for their own object
        val list = ArrayList<StorageAuthItem>()
        val one = StorageAuthItem();
        one.content_type = MimeTypeHelper.getMimeTypeFromName(fileName);
        one.acl = "public-read"
        // The key is a random UUID followed by whatever ImageFileUtils.getDotExtension returns for
        // the file name, so each upload gets a fresh key.
        one.object_key = UUID.randomUUID().toString() + ImageFileUtils.getDotExtension(fileName)
        println("resourceType ====== = [$resourceType]");
        list.add(one);

        val authRequest = StorageAuthRequest();
        authRequest.objects = list;

        return Api.authRequest(authRequest).subscribeOn(Schedulers.io())
                .flatMap { response ->
                    if (response.code() == 200) {

                        // Only the first returned object is used. A missing presigned or CDN url
                        // ends the stream with an Error, while a null body leaves req null so the
                        // next step fails with "invalid auth response".
                        response.body()?.data?.let { objects ->

                            objects[0].presign_url?.let { presign_url ->
                                objects[0].cdn_url?.let { cdn_url2 ->
                                    cdn_url = cdn_url2;

                                    req = okhttp3.Request.Builder()
                                            .url(presign_url)
                                            .addHeader("Content-Type", contentType)
                                            .addHeader("x-amz-acl", "public-read")
                                            .addHeader("User-Agent", MKCSettings.safeUserAgent + " " + MKCSettings.userAgent)
                                            .put(fileData.toRequestBody(contentType.toMediaTypeOrNull()))
                                            .build()
                                } ?: return@flatMap Observable.error(Error(""));
                            } ?: return@flatMap Observable.error(Error(""));
                        } ?: Unit;
                    } else {
                        // A non-200 auth answer is tracked and reported but does not stop the
                        // chain here; req stays null, so the create block below errors with
                        // "invalid auth response".
                        MKCBehaviorLogService.trackLegacyEvent(behavior = BehaviorTypes.USER_BEHAVIORS_ALERT, itemType = "presignurl_get_fail", itemId = resourceType.toString());
                        UmengErrorReporter.reportS3UploadFail(resourceType.toString(), "auth", "http code: " + response.code());
                    };

                    return@flatMap Observable.create<String> {

                        val builder = Api.getSimpleBuilder()
                        val request = req
                        if (request != null) {
                            // enqueue runs the PUT asynchronously on OkHttp's own threads, and the
                            // emitter is driven from its callbacks.
                            builder.build().newCall(request).enqueue(object : okhttp3.Callback {
                                override fun onFailure(call: okhttp3.Call, error: IOException) {
                                    it.onError(error);
                                    MKCBehaviorLogService.trackLegacyEvent(behavior = BehaviorTypes.USER_BEHAVIORS_ALERT, itemType = "presignurl_upload_s3_fail", itemId = resourceType.toString());
                                    UmengErrorReporter.reportS3UploadFail(resourceType.toString(), "upload", error.toString());
                                }

                                override fun onResponse(call: okhttp3.Call, res: okhttp3.Response) {
                                    // The body is never read, so the response is closed first to
                                    // release the connection; the status code can still be read
                                    // afterwards.
                                    res.close();
                                    if (res.code == 200) {
                                        it.onNext(cdn_url);
                                        it.onComplete();
                                    } else {
                                        it.onError(Error("invalid response code"));
                                        MKCBehaviorLogService.trackLegacyEvent(behavior = BehaviorTypes.USER_BEHAVIORS_ALERT, itemType = "presignurl_upload_s3_fail", itemId = resourceType.toString());
                                        UmengErrorReporter.reportS3UploadFail(resourceType.toString(), "upload", "http code: " + res.code);
                                    }
                                }
                            });
                        } else {
                            it.onError(Error("invalid auth response"));
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }


    internal object Api : BaseApi() {
        private val service = getRetrofitBuilder(AppConfig.getEndpoint().jwt_track, null).build().create(IService::class.java);

        fun authRequest(req: StorageAuthRequest): Observable<Response<StorageAuthResponse>> {
            return service.authRequest(AppConfig.getEndpoint()?.aws_storageauth_eks, req);
        }
    }

    private interface IService {


        @POST
        fun authRequest(@Url path: String?, @Body req: StorageAuthRequest?): Observable<Response<StorageAuthResponse>>;

    }

}

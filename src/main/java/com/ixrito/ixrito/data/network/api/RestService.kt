/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation; each call
 * returns an RxJava Single or Observable that sends the request when subscribed. Most methods take
 * a whole header map from the caller, while the v1 calls take a single Authorization value
 * instead. Relative paths resolve against the Retrofit base URL, and methods with an @Url
 * parameter take the full address from the caller. Bodies and replies are converted to and from
 * the model classes by the converter the Retrofit instance was built with.
 */
package com.ixrito.ixrito.data.network.api

import com.ixrito.ixrito.models.CheckBody
import com.ixrito.ixrito.models.CheckResponse
import com.ixrito.ixrito.models.Customer
import com.ixrito.ixrito.models.CustomerResponse
import com.ixrito.ixrito.models.Device
import com.ixrito.ixrito.models.DeviceBody
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Feedback
import com.ixrito.ixrito.models.NotificationsResponse
import com.ixrito.ixrito.models.PeriodResponse
import com.ixrito.ixrito.models.ReceiptBody
import com.ixrito.ixrito.models.ReceiptReport
import com.ixrito.ixrito.models.ReceiptReportTypes
import com.ixrito.ixrito.models.ReceiptsResponse
import com.ixrito.ixrito.models.Regions
import com.ixrito.ixrito.models.Report
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.ResponseProductType
import com.ixrito.ixrito.models.ResponseStatus
import com.ixrito.ixrito.models.Retailer
import com.ixrito.ixrito.models.StatsResponse
import com.ixrito.ixrito.models.StoreResponse
import com.ixrito.ixrito.models.Subscription
import com.ixrito.ixrito.models.Ugd
import com.ixrito.ixrito.models.Version
import com.ixrito.ixrito.models.Winners

import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RestService {

    /**
     * Single emits exactly one converted reply or an error, and the header map lets the caller
     * pass any headers.
     */
    @POST("v3/checks/quick")
    fun check(@HeaderMap headers: Map<String, String>,
              @Body checkRequest: CheckBody): Single<CheckResponse>

    @GET("v1/subscription")
    fun requestSubscription(@Header("Authorization") header: String): Observable<Subscription>

    /**
     * The leading slash makes this path resolve from the host root, so any path segment of the
     * base URL is dropped, unlike the relative "v1/subscription" above.
     */
    @GET("/v1/store")
    fun getStoreRequest(@Header("Authorization") token: String): Observable<StoreResponse>

    /**
     * The annotation has no path, so the whole request address comes from checkUrl, and there is
     * no header parameter.
     */
    @GET
    fun checkAppVersion(@Url checkUrl: String): Single<Version>

    @POST("v3/incorrect-items")
    fun requestSendReport(@HeaderMap header: Map<String, String>,
                          @Body report: Report): Single<Response<String>>

    /**
     * countryId is fixed in the path, so every call sends the same value.
     */
    @GET("v3/regions?countryId=45")
    fun regionRequest(@HeaderMap header: Map<String, String>): Observable<Regions>

    /**
     * As in checkAppVersion, the address comes entirely from currentUrl, but here the header map
     * is still sent.
     */
    @GET
    fun productTypeRequest(@HeaderMap header: Map<String, String>,
                           @Url currentUrl: String): Observable<ResponseProductType>

    @GET("v3/receipt-report-types")
    fun reportTypeRequest(@HeaderMap header: Map<String, String>): Observable<ReceiptReportTypes>

    @POST("v3/feedback")
    fun sendFeedBack(@HeaderMap header: Map<String, String>,
                     @Body feedback: Feedback): Single<Response<String>>


    @POST("v3/receipt-reports")
    fun sendReceiptReport(@HeaderMap header: Map<String, String>,
                          @Body feedback: ReceiptReport): Single<Response<String>>


    @GET("v3/customer")
    fun getCustomer(@HeaderMap header: Map<String, String>): Single<CustomerResponse>

    /**
     * sendCustomer and sendDevice both post to v3/customer, and only the body type differs between
     * them.
     */
    @POST("v3/customer")
    fun sendCustomer(@HeaderMap header: Map<String, String>,
                     @Body customer: Customer): Single<Response<String>>

    @POST("v3/customer")
    fun sendDevice(@HeaderMap header: Map<String, String>,
                   @Body deviceBody: DeviceBody): Single<Response<String>>

    /**
     * Wrapping the list in retrofit2.Response, not the imported models Response, emits non-2xx
     * replies as values instead of errors. The caller must therefore check the status code itself,
     * and the same holds for requestGetUgds.
     */
    @GET("v3/dgds")
    fun requestGetDgds(@HeaderMap header: Map<String, String>): Observable<retrofit2.Response<ArrayList<Dgd>>>

    @GET("v3/ugds")
    fun requestGetUgds(@HeaderMap header: Map<String, String>): Observable<retrofit2.Response<ArrayList<Ugd>>>

    @POST("v3/receipts")
    fun sendReceipt(@HeaderMap header: Map<String, String>, @Body receiptBody: ReceiptBody): Single<Response<String>>

    /**
     * The raw okhttp3 body is returned without conversion, so the subscriber must read and close
     * it.
     */
    @GET("v3/competitions")
    fun getCompetitionsRequest(@HeaderMap header: Map<String, String>): Observable<okhttp3.ResponseBody>

    @GET("v3/receipts/period")
    fun getReceiptCompetitionsRequest(@HeaderMap header: Map<String, String>): Observable<PeriodResponse>

    /**
     * Each map entry becomes one query parameter, so filtering and paging are set entirely by the
     * caller.
     */
    @GET("v3/receipts/paginate")
    fun getReceiptsByStatus(@HeaderMap header: Map<String, String>,
                            @QueryMap map: Map<String, String>): Observable<ReceiptsResponse>

    @GET("v3/notifications")
    fun requestGetMyNotification(@HeaderMap header: Map<String, String>): Single<NotificationsResponse>

    /**
     * The id argument replaces {id} in the path, and Retrofit URL-encodes it.
     */
    @DELETE("v3/notifications/{id}")
    fun requestNotificationDelete(@HeaderMap header: Map<String, String>,
                                  @Path("id") id: String): Single<Response<String>>

    /**
     * The isUnread=0 query is fixed in the path, so only the id varies between calls.
     */
    @PUT("v3/notifications/{id}?isUnread=0")
    fun requestNotificationRead(@HeaderMap header: Map<String, String>,
                                @Path("id") id: String): Single<Response<String>>

    @GET("v3/receipts/winners")
    fun getWinnersRequest(@HeaderMap header: Map<String, String>,
                          @QueryMap map: Map<String, String>): Observable<Winners>

    /**
     * The report goes as the body and the id fills {id}; Retrofit sets this from the annotations,
     * not from the order of the parameters.
     */
    @PUT("v1/user")
    fun updatePushToken(@Header("Authorization") header: String,
                        @Body device: Device): Single<ResponseStatus>

    @GET("v3/receipts/stats")
    fun getReceiptStats(@HeaderMap header: Map<String, String>): Single<StatsResponse>
    @PUT("v3/checks/{id}")
    fun requestRetailerReport(@HeaderMap header: Map<String, String>,
                              @Body report: Retailer,
                              @Path("id") id: String): Single<Response<String>>
}

/*
 * Declares the Retrofit service for the users, B2B, order, report and app endpoints as suspend
 * functions. Each returns retrofit2.Response, so callers check the status code and body themselves
 * instead of catching HTTP errors. Paths have no leading slash and resolve under the base URL's
 * path. No method declares headers. When sent through HeaderInterceptor, the Authorization each
 * call gets depends only on its path.
 */
package com.dradalix.android.network

import com.dradalix.android.model.GeneralResponse
import com.dradalix.android.model.GenericResponse
import com.dradalix.android.model.request.B2bEnterRequest
import com.dradalix.android.model.request.B2bExitRequest
import com.dradalix.android.model.request.B2bOtpRequest
import com.dradalix.android.model.request.B2bOtpVerifyRequest
import com.dradalix.android.model.request.CheckPinCodeRequest
import com.dradalix.android.model.request.CreateOrderRequest
import com.dradalix.android.model.request.CreatePayLogRequest
import com.dradalix.android.model.request.OrderDealRequest
import com.dradalix.android.model.request.OrderRowRequest
import com.dradalix.android.model.request.OtpRequest
import com.dradalix.android.model.request.OtpVerifyRequest
import com.dradalix.android.model.request.RefundPayLogRequest
import com.dradalix.android.model.request.UpdateOrderRequest
import com.dradalix.android.model.request.UpdatePayLogRequest
import com.dradalix.android.model.result.AppUpdate
import com.dradalix.android.model.result.B2bBranchSession
import com.dradalix.android.model.result.B2bDailyCode
import com.dradalix.android.model.result.B2bEnvelope
import com.dradalix.android.model.result.B2bOtpChallenge
import com.dradalix.android.model.result.B2bPersonalSession
import com.dradalix.android.model.result.B2bPersonalSessionSnapshot
import com.dradalix.android.model.result.B2bStatus
import com.dradalix.android.model.result.Branch
import com.dradalix.android.model.result.Login
import com.dradalix.android.model.result.MenuResponse
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.OrderHistoryPageResponse
import com.dradalix.android.model.result.OtpChallenge
import com.dradalix.android.model.result.Report
import com.dradalix.android.model.result.User
import com.dradalix.android.utility.CrashEvent
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.UUID

interface RestAPI {

    /**
     * The users OTP paths fall outside /v2/b2b/, so under HeaderInterceptor they carry the stored
     * login token whenever one exists.
     */
    @POST("v2/users/otp/request")
    suspend fun requestOtp(@Body request: OtpRequest): Response<OtpChallenge>

    @POST("v2/users/otp/verify")
    suspend fun verifyOtp(@Body request: OtpVerifyRequest): Response<GenericResponse<Login>>

    /**
     * Under HeaderInterceptor, the B2B OTP request and verify calls, like capabilities, go out
     * with no Authorization header, because AuthorizationHeaderSelector returns null for paths it
     * does not list.
     */
    @POST("v2/b2b/otp/request")
    suspend fun requestB2bOtp(@Body request: B2bOtpRequest): Response<B2bEnvelope<B2bOtpChallenge>>

    @POST("v2/b2b/otp/verify")
    suspend fun verifyB2bOtp(@Body request: B2bOtpVerifyRequest): Response<B2bEnvelope<B2bPersonalSession>>

    @GET("v2/b2b/capabilities")
    suspend fun getB2bStatus(): Response<B2bEnvelope<B2bStatus>>

    /**
     * Sent with the personal token from getPersonalToken, as are the enter, exit and logout calls
     * below.
     */
    @GET("v2/b2b/session")
    suspend fun getB2bSession(): Response<B2bEnvelope<B2bPersonalSessionSnapshot>>

    @POST("v2/b2b/enter")
    suspend fun enterB2bBranch(@Body request: B2bEnterRequest): Response<B2bEnvelope<B2bBranchSession>>

    @POST("v2/b2b/exit")
    suspend fun exitB2bBranch(@Body request: B2bExitRequest): Response<GeneralResponse>

    /**
     * This is the only /v2/b2b/ path given the business login token. The selector matches it with
     * endsWith, so renaming the path would drop its Authorization header entirely.
     */
    @GET("v2/b2b/daily-code")
    suspend fun getB2bDailyCode(): Response<B2bEnvelope<B2bDailyCode>>

    /**
     * A POST with no body. Both logouts return GeneralResponse, but this one is a POST while the
     * users logout below is a GET.
     */
    @POST("v2/b2b/logout")
    suspend fun logoutB2b(): Response<GeneralResponse>

    @GET("v2/users/profile")
    suspend fun profile(): Response<GenericResponse<User>>

    /**
     * Retrofit fills {orderId} from the UUID's toString form, and it does the same for every UUID
     * path parameter below.
     */
    @GET("v3/order/{orderId}")
    suspend fun getOrder(@Path("orderId") orderId: UUID): Response<GenericResponse<Order>>

    @GET("v2/reports/zreading")
    suspend fun getReport(
        @Query("order_type") orderType: Int? = null,
        @Query("pay_method_id") payMethodId: String? = null,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): Response<GenericResponse<Report>>

    @GET("v2/users/my-branch")
    suspend fun getBranch(): Response<GenericResponse<Branch>>

    @GET("v2/users/logout")
    suspend fun logout(): Response<GeneralResponse>

    /**
     * With after null the query is omitted, and the request is plain v2/users/my-branch/menu.
     */
    @GET("v2/users/my-branch/menu")
    suspend fun getMenu(@Query("after") after: String? = null): Response<GenericResponse<MenuResponse>>

    @POST("v2/users/pincode")
    suspend fun checkPinCode(@Body request: CheckPinCodeRequest): Response<GeneralResponse>

    /**
     * date and page are always sent, and the filters are dropped when null. The result is
     * OrderHistoryPageResponse itself rather than a GenericResponse wrapper.
     */
    @GET("v3/order/history")
    suspend fun getOrderHistory(
        @Query("date") date: String,
        @Query("page") page: Int,
        @Query("status") status: String? = null,
        @Query("mobile") mobile: String? = null,
        @Query("order_type") orderType: Int? = null,
    ): Response<OrderHistoryPageResponse>

    @GET("v2/orders")
    suspend fun getOrders(@Query("after") after: String? = null): Response<GenericResponse<List<Order>>>

    @GET("v3/order/recent")
    suspend fun getRecentOrders(): Response<GenericResponse<List<Order>>>

    /**
     * Creating an order and each order mutation below decode an Order from the response, so
     * callers can replace their local copy from the body.
     */
    @POST("v3/order")
    suspend fun createOrder(@Body order: CreateOrderRequest): Response<GenericResponse<Order>>

    @POST("v3/order/{orderId}/item")
    suspend fun upsertOrderRow(
        @Path("orderId") orderId: UUID,
        @Body row: OrderRowRequest,
    ): Response<GenericResponse<Order>>

    @POST("v3/order/{orderId}/item/deal")
    suspend fun upsertOrderDeal(
        @Path("orderId") orderId: UUID,
        @Body row: OrderDealRequest,
    ): Response<GenericResponse<Order>>

    @PUT("v3/order/{orderId}")
    suspend fun updateOrder(
        @Path("orderId") orderId: UUID,
        @Body order: UpdateOrderRequest,
    ): Response<GenericResponse<Order>>

    @POST("v3/order/{orderId}/paylog")
    suspend fun createOrderPayLog(
        @Path("orderId") orderId: UUID,
        @Body payments: CreatePayLogRequest
    ): Response<GenericResponse<Order>>

    /**
     * Updating, deleting and refunding a payment log each need both IDs, because the log is
     * addressed as a child of its order.
     */
    @PUT("v3/order/{orderId}/paylog/{paylogId}")
    suspend fun updateOrderPayLog(
        @Path("orderId") orderId: UUID,
        @Path("paylogId") paylogId: UUID,
        @Body payments: UpdatePayLogRequest
    ): Response<GenericResponse<Order>>

    @DELETE("v3/order/{orderId}/paylog/{paylogId}")
    suspend fun deleteOrderPayLog(
        @Path("orderId") orderId: UUID,
        @Path("paylogId") paylogId: UUID,
    ): Response<GenericResponse<Order>>

    @DELETE("v3/order/{orderId}")
    suspend fun deleteOrder(@Path("orderId") orderId: UUID): Response<GenericResponse<Order>>

    /**
     * Marks payment done through a GET, unlike the POST-based seen, recent and archive transitions
     * that follow.
     */
    @GET("v3/order/{orderId}/done")
    suspend fun doneOrderPayment(@Path("orderId") orderId: UUID): Response<GenericResponse<Order>>

    @POST("v3/order/{orderId}/seen")
    suspend fun seenOrder(@Path("orderId") orderId: UUID): Response<GenericResponse<Order>>

    @POST("v3/order/{orderId}/recent")
    suspend fun moveToRecent(@Path("orderId") orderId: UUID): Response<GenericResponse<Order>>

    @POST("v3/order/{orderId}/archive")
    suspend fun moveToHistory(@Path("orderId") orderId: UUID): Response<GenericResponse<Order>>

    @POST("v3/order/{orderId}/paylog/{paylogId}/refund")
    suspend fun refundOrderPayLog(
        @Path("orderId") orderId: UUID,
        @Path("paylogId") paylogId: UUID,
        @Body refund: RefundPayLogRequest
    ): Response<GenericResponse<Order>>

    /**
     * The body is a raw ResponseBody, which under OkHttp the caller must close to free the
     * connection.
     */
    @POST("v2/app-events")
    suspend fun sendCrashEvent(@Body event: CrashEvent): Response<ResponseBody>

    /**
     * The version is an Int placed straight into the path, so version 42 yields a path ending in
     * check/update/42.
     */
    @GET("v3/app/release/{app_id}/check/update/{app_version}")
    suspend fun getAppUpdates(
        @Path("app_id") appId: String,
        @Path("app_version") version: Int
    ): Response<GenericResponse<List<AppUpdate>>>
}

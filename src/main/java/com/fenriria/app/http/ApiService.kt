/*
 * Declares the HTTP endpoints the app calls for login and account binding, wallet balance,
 * recharge and withdrawal, ad task reporting, device binding and profile changes, with Retrofit
 * generating the implementation so that each method becomes one request. Methods returning Call<T>
 * give back a request that has not been run, which the caller must start with execute or enqueue.
 * Methods returning ApiResponse<T> rely on a call adapter registered on the Retrofit instance.
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL has. Several routes are declared twice, with different parameters or
 * return wrappers.
 */
package com.fenriria.app.http

import com.dj.xny.common.base.BaseApp
import com.fenriria.app.common.R
import com.fenriria.app.http.model.ApiResponse
import com.fenriria.app.http.request.ApplyWithdrawRequest
import com.fenriria.app.http.request.CreateAccountRequest
import com.fenriria.app.http.request.GetShopInfoWithLinkRequest
import com.fenriria.app.http.request.PasswordLoginRequest
import com.fenriria.app.http.request.UpdateAccountRequest
import com.fenriria.app.http.request.UserWalletReportDetails
import com.fenriria.app.http.request.WXAppBindRequest
import com.fenriria.app.http.response.AdTaskCompleteResponse
import com.fenriria.app.http.response.ApplicationInfo
import com.fenriria.app.http.response.ApplicationVersionInfo
import com.fenriria.app.http.response.AuthTokenResponse
import com.fenriria.app.http.response.BaseTaskResponse
import com.fenriria.app.http.response.PointConfig
import com.fenriria.app.http.response.UserAccountResponse
import com.fenriria.app.http.response.UserInfoResponse
import com.fenriria.app.http.response.UserSimpleResponse
import com.fenriria.app.http.response.UserTeamInfoResponse
import com.fenriria.app.http.response.UserWallStatisticsResponse
import com.fenriria.app.http.response.UserWalletResponse
import com.fenriria.app.http.response.UserWalletWithdrawSettingResponse
import com.fenriria.app.http.response.WalletItem
import com.fenriria.app.http.response.WxOauthResponse
import com.fenriria.app.router.bean.AdShowParams
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API接口定义
 */
interface ApiService {

    /**
     * A Call can run only once, and a second execute or enqueue on the same object throws, so a
     * retry needs clone().
     */
    @GET("/api/app/version")
    fun getAppVersion(): Call<ApplicationVersionInfo>

    /**
     * The map is serialized as the body by the configured converter, and the reply comes back as a
     * string map read by key rather than as a typed class.
     */
    @POST("/api/user/wallet/walletRechargeWx")
    fun rechargeWx(@Body parameters: Map<String, String>): Call<Map<String, String>>

    @GET("/api/user/wallet/statistics")
    fun getWalletStatistics(): Call<UserWallStatisticsResponse>

    @POST("/api/user/wallet/walletRechargeAlipay")
    fun rechargeAlipay(@Body parameters: Map<String, String>): Call<Map<String, String>>

    /**
     * This has the same route as getMediationCodeByTaskType and differs only in the query name: a
     * value of 3 gives ?type=3 here and ?taskType=3 there.
     */
    @GET("/api/ad/getMediationCode")
    fun getMediationCode(@Query("type") type: Int) : Call<AdShowParams>

    @GET("/api/ad/getMediationCode")
    fun getMediationCodeByTaskType(@Query("taskType") type: Int) : Call<AdShowParams>

    @GET("/api/user/wallet")
    fun getWallet(): Call<UserWalletResponse>

    @GET("/api/user/wallet/getUserWalletInfoByAppId")
    fun getWalletInfoByAppId() : Call<Map<String, Any>>

    /**
     * Call<Any> leaves the result type to the converter, so the caller gets an untyped value to
     * inspect.
     */
    @POST("/api/v1/order/orderWalletPay")
    fun payOrderWithWallet(@Body parameters: Map<String, String>): Call<Any>

    /**
     * Both parameters are required. With appId 7 and type 1 the request is
     * /api/user/wallet/withdraw/setting?appId=7&type=1.
     */
    @GET("/api/user/wallet/withdraw/setting")
    fun getWithdrawSetting(@Query("appId") appId: Long,
                           @Query("type") type: Int): Call<UserWalletWithdrawSettingResponse>

    @GET("/api/task/v2/findByType")
    fun findTasksByType(@Query("type") type: Int): Call<BaseTaskResponse>

    /**
     * 登陆接口
     */
    @GET("/api/v2/auth/wx_app/v2")
    fun loginWithWxApp(
        @Query("code") code: String,
        @Query("invitationCode") invitationCode: String?,
        @Query("deviceId") deviceId: String
    ): Call<WxOauthResponse>

    @POST("/api/ad/v2/data/report")
    fun reportAdTaskComplete(@Body parameters: Map<String, String>): Call<AdTaskCompleteResponse>

    /**
     * The defaults are evaluated on each call that omits them, so the appId default reads the
     * app_id string through BaseApp.getContext(), which must already be set. Retrofit itself never sees
     * these defaults; Kotlin fills them in before the proxy is reached.
     */
    @GET("/api/user/wallet/record")
    fun getWalletRecord(
        @Query("page") page: Int, @Query("limit") limit: Int, @Query("dateTime") dateTime: String,
        @Query("type") type : String = "1",
        @Query("bizType") bizType : String = "40",
        @Query("appId") appId : String = BaseApp.getContext().getString(R.string.app_id)
    ): Call<List<WalletItem>>

    /**
     * deviceId goes in the query string while the list is sent as the body, with each map
     * serialized as one element. A ResponseBody result is not converted and must be closed by the
     * caller.
     */
    @POST("/api/app/security/upload/device/apps/v2")
    fun uploadDeviceApps(@Query("deviceId") deviceId: String, @Body body: List<Map<String, Any>>): Call<ResponseBody>

    @GET("/api/app/security/bind/device/v3")
    fun bindDevice(@Query("deviceId") deviceId : String) : Call<ResponseBody>

    @GET("/api/v1/user/info")
    fun getUserInfo(): Call<UserInfoResponse>

    /**
     * This has the same route as getUserInfo, but the given token is sent in a header named token
     * on this request only.
     */
    @GET("/api/v1/user/info")
    fun getUserInfoWithToken(@Header("token") token: String): Call<UserInfoResponse>

    /**
     * Like getUserInfoWithToken, this takes the token explicitly, but it returns ApiResponse, so
     * no Call is exposed for cancelling or retrying.
     */
    @POST("/api/auth/bindPhone")
    fun bindPhone(@Header("token") token: String, @Body parameters: Map<String, String>): ApiResponse<ResponseBody>

    @GET("/api/user/account")
    fun getAccountsCall(): Call<List<UserAccountResponse>>

    @GET("/api/user/wallet/getWalletInfo")
    fun getWalletInfo(): Call<PointConfig>

    @GET("/api/team/info")
    fun getTeamInfo(): Call<UserTeamInfoResponse>

    /**
     * sendSmsCodeAsResponse hits this same route with the same parameters but returns ApiResponse
     * instead of a Call.
     */
    @GET("/api/sms/send")
    fun sendSms(
        @Query("phone") phone: String,
        @Query("type") type: Int
    ): Call<ResponseBody>

    @GET("/api/sms/self/send")
    fun sendSelfSms(@Query("type") type: Int): ApiResponse<ResponseBody>

    @POST("/api/v2/auth/pwd/v2")
    fun loginWithPassword(@Body request: PasswordLoginRequest): Call<AuthTokenResponse>

    @GET("/api/sms/send")
    fun sendSmsCodeAsResponse(
        @Query("phone") phone: String,
        @Query("type") type: Int
    ): ApiResponse<ResponseBody>

    @POST("/api/user/wallet/withdraw/apply")
    fun applyWithdraw(@Body request: ApplyWithdrawRequest): Call<ResponseBody>

    /**
     * This has the same route as getAccountsCall, with the result wrapped in ApiResponse instead
     * of a Call.
     */
    @GET("/api/user/account")
    fun getAccounts(): ApiResponse<List<UserAccountResponse>>

    @POST("/api/user/account")
    fun createAccount(@Body request: CreateAccountRequest): ApiResponse<ResponseBody>

    @GET("/api/user/wallet/getByDate")
    fun getWalletReportByDate(@Query("time") time: String): Call<UserWalletReportDetails>

    @GET("/api/v2/auth/logout")
    fun logout(): ApiResponse<ResponseBody>

    @PUT("/api/user/account")
    fun updateAccount(@Body request: UpdateAccountRequest): ApiResponse<ResponseBody>

    /**
     * The id is written into the path as text, so id 42 sends DELETE /api/user/account/42.
     */
    @DELETE("/api/user/account/{id}")
    fun deleteAccount(@Path("id") id: Long): ApiResponse<ResponseBody>

    /**
     * The new name travels URL-encoded in the query string, not in a request body.
     */
    @PUT("/api/v1/user/nickName")
    fun updateNickName(@Query("nickName") nickName: String): Call<ResponseBody>

    @PUT("/api/v1/user/avatar")
    fun updateAvatar(@Query("avatarUrl") avatarUrl: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("/api/v1/user/setting/password")
    fun setPassword(@Field("password") password: String): ApiResponse<ResponseBody>

    @POST("/api/v1/user/delete/account")
    fun requestAccountDeletion(@Body request: Map<String, String>): ApiResponse<ResponseBody>

    @GET("/api/app/v2")
    fun getApplicationInfo(@Query("packageName") packageName: String): Call<ApplicationInfo>

    /**
     * The share code is sent as a query parameter on a GET, and the reply is converted into
     * UserSimpleResponse inside ApiResponse.
     */
    @GET("/api/v1/user/bindSuperior")
    fun bindSuperior(@Query("shareCode") shareCode: String): ApiResponse<UserSimpleResponse>

    @POST("/api/auth/bind/wx")
    fun bindWx(@Body parameters: Map<String, String>) : ApiResponse<AuthTokenResponse>

    /**
     * This is a separate route from bindWx; it takes a typed request object and returns a Call,
     * whereas bindWx takes a map and returns ApiResponse.
     */
    @POST("/api/v2/auth/bind/wx/v2")
    fun bindWxApp(@Body request: WXAppBindRequest) : Call<AuthTokenResponse>

    /**
     * The request is a typed object, but the reply is an untyped map that callers read by key.
     */
    @POST("/api/hkdApi/tb/getTBClipboard")
    fun getShopInfoWithLink(@Body parameters :GetShopInfoWithLinkRequest) : Call<Map<String, Any>>

    /**
     * The map keys become JSON or form fields only as the converter decides, and this interface
     * does not define which keys the server expects.
     */
    @POST("/api/v1/user/change/password")
    fun changePassword(@Body parameters: Map<String, String>) : ApiResponse<ResponseBody>

    @POST("/api/v1/user/reset/password")
    fun resetPassword(@Body parameters: Map<String, String>) : ApiResponse<ResponseBody>
}

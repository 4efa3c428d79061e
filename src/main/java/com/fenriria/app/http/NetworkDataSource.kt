/*
 * This object is the single path to the server. api() keeps one Retrofit service per resolved API
 * URL and adds the stored token to each request. EnvelopeConverterFactory unwraps replies, and
 * execute turns HTTP errors, server refusals and exceptions into failed ApiResponses. Public
 * functions pick one of three helpers on the IO dispatcher: call for Call-typed endpoints, direct
 * for endpoints that already return ApiResponse, and envelope for raw bodies.
 */
package com.fenriria.app.http

import android.provider.Settings
import com.dj.xny.common.base.BaseApp
import com.dj.xny.common.utils.SPUtils
import com.fenriria.app.http.model.ApiResponse
import com.fenriria.app.http.request.ApplyWithdrawRequest
import com.fenriria.app.http.request.GetShopInfoWithLinkRequest
import com.fenriria.app.http.request.PasswordLoginRequest
import com.fenriria.app.http.response.UserWarp
import com.fenriria.app.router.bean.AdCodeType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's way to its server: each function runs its ApiService endpoint off the main thread and gives an
 * ApiResponse; a refusal or a transport error is a failed response with its message.
 */
object NetworkDataSource {
    private val gson = Gson()
    private var baseUrl: String? = null
    private var service: ApiService? = null

    /**
     * The login token, sent with every request in the "token" header.
     */
    var token: String?
        get() = SPUtils.getInstance().getString("token")
        set(value) = SPUtils.getInstance().putString("token", value)

    private fun api(): ApiService {
        // Resolved on every call, so a changed API address takes effect on the next request.
        val url = BaseApp.resolveApiUrl()
        if (service == null || url != baseUrl) {
            // The token is read per request, so logging in or out changes the header without
            // rebuilding the client. A null or empty token sends no header.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val token = token
                chain.proceed(if (token.isNullOrEmpty()) chain.request() else chain.request().newBuilder().header("token", token).build())
            }.build()
            // EnvelopeConverterFactory comes first and claims every response type. It converts no
            // request bodies, so bodies such as PasswordLoginRequest fall through to the Gson
            // factory.
            service = Retrofit.Builder().baseUrl(url!!).client(client)
                .addCallAdapterFactory(ApiResponseAdapterFactory)
                .addConverterFactory(EnvelopeConverterFactory)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(ApiService::class.java)
            baseUrl = url
        }
        return service!!
    }

    /**
     * Because it is an IOException, a refusal thrown inside the converter leaves Call.execute and
     * reaches execute with the server's code kept.
     */
    private class ApiException(val code: Int, message: String?) : IOException(message)

    /**
     * A 2xx reply gives success with the converted body. Any other status gives a failure carrying
     * that status, so 503 gives code 503, and any exception gives a failure.
     */
    private fun <T> execute(call: Call<T>): ApiResponse<T> = try {
        val response = call.execute()
        if (response.isSuccessful) ApiResponse.success(response.body()) else ApiResponse.failure(response.code(), "服务器错误(${response.code()})")
    } catch (e: ApiException) {
        ApiResponse.failure(e.code, e.message)
    } catch (e: Exception) {
        ApiResponse.failure(-1, "网络异常：${e.message}")
    }

    /** Unwraps {code, message, data}: the data, or an ApiException for a refusal; ApiResponse types get the envelope. */
    private object EnvelopeConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
            // For ApiResponse<UserInfoResponse>, whole is true and data is UserInfoResponse. For a
            // plain UserInfoResponse, data is that type itself. In both cases Gson parses the full
            // envelope.
            val whole = getRawType(type) == ApiResponse::class.java
            val data = if (whole) getParameterUpperBound(0, type as ParameterizedType) else type
            // Gson cannot build a ResponseBody; the endpoints typed so send no data
            val adapter = gson.getAdapter(TypeToken.getParameterized(ApiResponse::class.java, if (data == ResponseBody::class.java) Any::class.java else data))
            // With whole, the envelope is returned whatever its code, leaving the caller to check
            // it. Otherwise any code other than 0 becomes an ApiException.
            return Converter<ResponseBody, Any?> { body ->
                val envelope = body.use { adapter.fromJson(it.charStream()) } as ApiResponse<*>
                when {
                    whole -> envelope
                    envelope.isSuccess -> envelope.data
                    else -> throw ApiException(envelope.code, envelope.message)
                }
            }
        }
    }

    /** ApiService methods that return ApiResponse run the call at once (callers are off the main thread). */
    private object ApiResponseAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != ApiResponse::class.java) return null
            return object : CallAdapter<ApiResponse<Any?>, ApiResponse<Any?>> {
                override fun responseType(): Type = returnType
                /**
                 * execute blocks, so these endpoints must run off the main thread, as direct
                 * arranges. A 2xx reply returns the server's envelope unchanged, refusal codes
                 * included, while an HTTP or network failure becomes a new failure.
                 */
                override fun adapt(call: Call<ApiResponse<Any?>>): ApiResponse<Any?> =
                    execute(call).let { if (it.isSuccess) it.data!! else ApiResponse.failure(it.code, it.message) }
            }
        }
    }

    private suspend fun <T> call(block: ApiService.() -> Call<T>): ApiResponse<T> = withContext(Dispatchers.IO) { execute(api().block()) }

    private suspend fun <T> direct(block: ApiService.() -> ApiResponse<T>): ApiResponse<T> = withContext(Dispatchers.IO) { api().block() }

    /** For endpoints typed as a raw body: the body is the envelope. */
    private suspend fun envelope(block: ApiService.() -> Call<ResponseBody>): ApiResponse<Any?> = withContext(Dispatchers.IO) {
        // A failed request returns its failure. Otherwise the body is parsed against the raw
        // ApiResponse class, so data holds Gson's generic values such as maps, lists and doubles,
        // and a refusal comes back with the server's code.
        val raw = execute(api().block())
        if (!raw.isSuccess) ApiResponse.failure(raw.code, raw.message)
        else raw.data.use { gson.fromJson<ApiResponse<Any?>>(it!!.charStream(), ApiResponse::class.java) }
    }

    suspend fun getApplicationInfo(packageName: String) = call { getApplicationInfo(packageName) }

    suspend fun getApplicationVersionInfo() = call { getAppVersion() }

    suspend fun getAdShowParams(type: AdCodeType) = call { getMediationCode(type.code) }

    suspend fun loginWithPassword(phone: String, password: String) = call { loginWithPassword(PasswordLoginRequest(phone, password)) }

    /**
     * Sends ANDROID_ID, or an empty string when the system returns none. The second argument is
     * always null.
     */
    suspend fun loginWithWxApp(code: String) = call {
        loginWithWxApp(code, null, Settings.Secure.getString(BaseApp.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?: "")
    }

    suspend fun logout() = direct { logout() }

    /**
     * The user's info, with the wallet when asked.
     */
    suspend fun getUserInfo(withWallet: Boolean): ApiResponse<UserWarp> = withContext(Dispatchers.IO) {
        // Two requests run in turn. A failed user-info request returns its failure and skips the
        // wallet, a failed wallet request only leaves wallet null, and withWallet false makes no
        // wallet request.
        val info = execute(api().getUserInfo())
        if (!info.isSuccess) ApiResponse.failure(info.code, info.message)
        else ApiResponse.success(UserWarp(info.data, if (withWallet) execute(api().getWallet()).data else null))
    }

    suspend fun fetchUserWallet() = call { getWalletInfoByAppId() }

    suspend fun getWalletStatistics() = call { getWalletStatistics() }

    suspend fun getPointConfig() = call { getWalletInfo() }

    suspend fun getUserTeamInfo() = call { getTeamInfo() }

    suspend fun getWxRechargeAuth(money: String, integral: String) = call { rechargeWx(mapOf("money" to money, "integral" to integral)) }

    suspend fun getAliRechargeAuth(money: String, integral: String) = call { rechargeAlipay(mapOf("money" to money, "integral" to integral)) }

    suspend fun getShopInfoWithLink(request: GetShopInfoWithLinkRequest) = call { getShopInfoWithLink(request) }

    suspend fun getRechargeRecords(page: Int, pageSize: Int, date: String) = call { getWalletRecord(page, pageSize, date) }

    suspend fun payPreviewOrder(orderId: String) = call { payOrderWithWallet(mapOf("previewOrderId" to orderId)) }

    suspend fun updateNickName(nickName: String) = envelope { updateNickName(nickName) }

    suspend fun getWalletReportByDate(time: String) = call { getWalletReportByDate(time) }

    suspend fun getAccounts() = direct { getAccounts() }

    suspend fun applyWithdraw(request: ApplyWithdrawRequest) = envelope { applyWithdraw(request) }
}

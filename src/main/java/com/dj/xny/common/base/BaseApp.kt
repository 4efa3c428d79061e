/*
 * Application base that keeps the app Context in a static field and lazily resolves the API base
 * URL: first the in-memory value, then the one saved through SPUtils, then the string resource,
 * which is then saved back. attachBaseContext sets the context, so resolveApiUrl must not run
 * before it.
 */
package com.dj.xny.common.base

import android.app.Application
import android.content.Context

import com.dj.xny.common.utils.Constant
import com.dj.xny.common.utils.SPUtils
import com.fenriria.app.common.R

open class BaseApp : Application() {



    companion object {
        /**
         * Reading this before setContext has run throws UninitializedPropertyAccessException.
         */
        private lateinit var context: Context
        
        private var apiUrl: String? = null

        @JvmStatic
        fun resolveApiUrl(): String? {
            if (apiUrl.isNullOrEmpty()) {
                //读取sp 是否有配置一个前端请求接口的地址
                var url = SPUtils.getInstance().getString(Constant.baseApiUrlKey)
                if (url.isNullOrEmpty()) {
                    //如果没有配置就使用资源中的接口地址
                    url = context.getString(R.string.base_api_url)
                    SPUtils.getInstance().putString(Constant.baseApiUrlKey, url)
                }
                apiUrl = url
            }
            return apiUrl
        }

        @JvmStatic
        fun updateApiUrl(url: String?) {
            apiUrl = url
        }



        @JvmStatic
        fun setContext(context: Context) {
            this.context = context
        }


        @JvmStatic
        fun getContext():Context {
            return context
        }


    }


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        setContext(this)
    }

}

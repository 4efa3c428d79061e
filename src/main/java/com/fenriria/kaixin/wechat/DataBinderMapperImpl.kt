/*
 * Reuses the common module's data binding mapper unchanged under this package.
 */
package com.fenriria.kaixin.wechat

class DataBinderMapperImpl : com.fenriria.app.common.DataBinderMapperImpl()

/*
 * Reuses the common module's mapper, which binds no layouts, under this package.
 */
package com.chad.library

class DataBinderMapperImpl : com.fenriria.app.common.DataBinderMapperImpl()

/*
 * Gives this package a data-binding mapper that reuses the common mapper unchanged.
 */
package com.fenriria.app.http

class DataBinderMapperImpl : com.fenriria.app.common.DataBinderMapperImpl()

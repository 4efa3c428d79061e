/*
 * Gives this package a data-binding mapper inherited unchanged from the common one.
 */
package com.fenriria.app.resource

class DataBinderMapperImpl : com.fenriria.app.common.DataBinderMapperImpl()

/*
 * Gives this package a data-binding mapper copied from the common mapper's behaviour.
 */
package com.fenriria.app.uikit

class DataBinderMapperImpl : com.fenriria.app.common.DataBinderMapperImpl()

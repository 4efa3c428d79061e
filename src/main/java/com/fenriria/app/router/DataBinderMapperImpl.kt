/*
 * Gives this package a data-binding mapper with all behaviour from the common mapper.
 */
package com.fenriria.app.router

class DataBinderMapperImpl : com.fenriria.app.common.DataBinderMapperImpl()

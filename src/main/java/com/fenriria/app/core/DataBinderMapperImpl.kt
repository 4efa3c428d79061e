/*
 * Gives this package a data-binding mapper that inherits everything from the common mapper.
 */
package com.fenriria.app.core

class DataBinderMapperImpl : com.fenriria.app.common.DataBinderMapperImpl()

/*
 * A serializable type with no fields, so an instance carries no data.
 */
package com.dj.xny.common.bean

import java.io.Serializable

class OssConfig : Serializable

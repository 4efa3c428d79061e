package com.fenriria.app.router.annotate

/**
 * A route whose class carries this opens only when logged in; otherwise the login page opens.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class CheckLogin

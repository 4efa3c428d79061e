/*
 * Lists the actions that a features-grid entry can carry in its operate field.
 */
package com.fenriria.kaixin.app.main

enum class AppFeaturesOperate {
    ORDER, OTHER_ORDER, ACCOUNT_MANAGE, HELP_CENTRE, FAVORITES, USER_PROTOCOL, PRIVATE_PROTOCOL
}

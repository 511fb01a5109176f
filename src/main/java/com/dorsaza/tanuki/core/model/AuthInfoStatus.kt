/*
 * Either Invalid, with no data, or Valid carrying an AuthInfoModel.
 */
package com.dorsaza.tanuki.core.model

sealed interface AuthInfoStatus {

    object Invalid : AuthInfoStatus

    class Valid(val authInfo: AuthInfoModel) : AuthInfoStatus
}

/*
 * Builds an AuthInfoModel from fio and email, then logs in through authRepository with the access
 * token.
 */
package unnamed

import com.dorsaza.tanuki.core.model.AuthInfoModel

private suspend fun AuthRepositoryHolder.saveAuthInfo(accessToken: String, fio: String, email: String) {
    val authInfoModel = AuthInfoModel(
        fio,
        email
    )

    authRepository.login(accessToken = accessToken, authInfoModel = authInfoModel)
}

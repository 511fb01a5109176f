/*
 * Requests a QR code token from the repository's API, sending the token as a Bearer authorization
 * header.
 */
package unnamed

suspend fun FamilyRepository.fetchQrToken(token: String) =
    api.generateQrCodeToken("Bearer $token")

package app.network.api

import app.model.IdentifierInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The licence server's endpoints.
 */
interface LicenseApi {
    /** Answers this device's licence record: state, trial days and where to pay. */
    @POST("license/verify")
    suspend fun verify(@Body identifierInfo: IdentifierInfo): Response<IdentifierInfo>

    /** Asks the server to activate the licence once the payment was sent. */
    @POST("license/activate")
    suspend fun activate(@Body identifierInfo: IdentifierInfo): Response<Unit>
}

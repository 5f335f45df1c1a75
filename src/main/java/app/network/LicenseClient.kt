package app.network

import android.content.Context
import app.api.ApiClient
import app.model.IdentifierInfo
import app.sims.SimResult
import app.network.api.LicenseApi
import retrofit2.HttpException
import retrofit2.Response

/**
 * Calls the licence server and turns each answer into a SimResult: a refusal (any non-2xx
 * answer) or a failed connection is a Failure carrying the reason.
 */
class LicenseClient(val context: Context, private val api: LicenseApi) : ApiClient {

    suspend fun verify(identifierInfo: IdentifierInfo): SimResult<IdentifierInfo> =
        call { api.verify(identifierInfo) }

    override suspend fun activate(identifierInfo: IdentifierInfo): SimResult<Unit> =
        call { api.activate(identifierInfo) }

    private suspend fun <T> call(request: suspend () -> Response<T>): SimResult<T> = try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) SimResult.Success(body) else SimResult.Failure(HttpException(response))
    } catch (error: Exception) {
        SimResult.Failure(error)
    }
}

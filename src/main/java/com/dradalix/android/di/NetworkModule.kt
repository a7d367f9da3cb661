/*
 * Assembles the HTTP stack into one Retrofit RestAPI: an OkHttp client with logging, header and
 * bearer-token handling, then scalar and Gson converters. The authenticator gets a lambda rather
 * than a token value, so the token is read from preferences each time the lambda is invoked, not
 * once when the client is built.
 */
package com.dradalix.android.di

import com.dradalix.android.network.BearerAuthenticator
import com.dradalix.android.network.HeaderInterceptor
import com.dradalix.android.network.ModelTypeAdapterFactory
import com.dradalix.android.network.RestAPI
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.AppPreferences
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // At level NONE the interceptor stays in the chain but logs nothing; changing the
            // level here affects every call.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    @Singleton
    fun provideRestAPI(
        preferences: AppPreferences,
        loggingInterceptor: HttpLoggingInterceptor
    ): RestAPI {
        // Application interceptors run in the order added, so logging sees each request before
        // HeaderInterceptor alters it. Automatic retry on connection failure is off, and connect,
        // read and write each time out after 10 seconds.
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(HeaderInterceptor(preferences))
            .authenticator(BearerAuthenticator({ preferences.loginData?.token }))
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()

        val gson = GsonBuilder()
            .registerTypeAdapterFactory(ModelTypeAdapterFactory())
            .create()

        // Retrofit uses the first converter that accepts a type, so the scalars converter handles
        // String and primitive bodies before Gson takes the rest. The base URL is trimmed so stray
        // whitespace does not break URL parsing.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(AppHelper.baseUrl.trim())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(RestAPI::class.java)
    }

}

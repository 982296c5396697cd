/*
 * Wires the app's networking and kids-feature data layer into Hilt's singleton component. A single
 * Retrofit instance is built once and shared. Both API interfaces are created from it, and each of
 * the five kids repositories receives the API_KIDS proxy. As a result, every request from those
 * repositories goes through the same OkHttp client, with its logging and Accept-Language
 * interceptors. The @Singleton scope means each provider runs at most once per process.
 */
package com.jalrevio.app

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import com.jalrevio.core.Constants
import com.jalrevio.core.api.API
import com.jalrevio.core.common.BuildConfigInfo
import com.jalrevio.core.utils.Prefs
import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.data.repository.KidsCheckinRepositoryImpl
import com.jalrevio.kids.data.repository.KidsCheckoutRepositoryImpl
import com.jalrevio.kids.data.repository.ManageFamilyRepositoryImpl
import com.jalrevio.kids.data.repository.RegisterFamilyRepositoryImpl
import com.jalrevio.kids.data.repository.RegisterKidRepositoryImpl
import com.jalrevio.kids.ui.feature.checkin.domain.repository.KidsCheckinRepository
import com.jalrevio.kids.ui.feature.checkout.domain.repository.KidsCheckoutRepository
import com.jalrevio.kids.ui.feature.manage.domain.repository.ManageFamilyRepository
import com.jalrevio.kids.ui.feature.register_family.domain.repository.RegisterFamilyRepository
import com.jalrevio.kids.ui.feature.register_kid.domain.repository.RegisterKidRepository
import com.jalrevio.main_scroll.BuildConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Locale
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun provideRetrofit(): Retrofit {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Request and response bodies are logged in debug builds only; release builds use NONE, so
        // nothing is logged.
        loggingInterceptor.level =
            if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val httpClient = OkHttpClient.Builder()
        // Application interceptors run in the order they are added. The logger therefore sees each
        // request before the locale interceptor sets Accept-Language, so logged requests do not
        // show that header.
        httpClient.addInterceptor(loggingInterceptor)

        // Sends the device locale as Accept-Language on every request
        val interceptor = Interceptor { chain ->
            val request = chain.request()
            // The locale is read on every request, so a runtime change to the default locale
            // affects the next call without rebuilding the client.
            val currentLocale = Locale.getDefault()
            Log.d("API", "Locale " + currentLocale.language + " / " + currentLocale.displayLanguage + " / " +
                    currentLocale.isO3Language + " / " + currentLocale)
            // header() replaces any existing Accept-Language value. The value comes from
            // Locale.toString, which uses an underscore: for example, pt_BR for Brazilian
            // Portuguese.
            val newRequest = request.newBuilder()
                .header("Accept-Language", currentLocale.toString())
                .build()
            chain.proceed(newRequest)
        }
        httpClient.addInterceptor(interceptor)
        // Lenient parsing lets Gson accept loosely formed JSON, such as unquoted names, instead of
        // failing the call.
        val gson = GsonBuilder()
            .setLenient()
            .create()
        // Retrofit tries converter factories in the order they are added. Scalars handles String
        // and primitive bodies first, and other types fall through to Gson, which must stay last
        // because it accepts any type.
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(Constants.DOMAIN_URL)
            .client(httpClient.build())
            .build()
    }

    @Singleton
    @Provides
    fun providePreferences(): Prefs {
        // Prefs is a Kotlin object, so this hands out that one instance. It only works after
        // IgrejaApplication.onCreate has called Prefs.init.
        return Prefs
    }

    @Provides
    @Singleton
    fun providesIgrejaApi(retrofit: Retrofit): API {
        return retrofit.create(API::class.java)
    }

    @Provides
    @Singleton
    fun provideKidsApi(retrofit: Retrofit): API_KIDS {
        return retrofit.create(API_KIDS::class.java)
    }

    @Provides
    @Singleton
    fun provideContext(app: Application): Context {
        // The Application is exposed as Context, so every injected Context lives as long as the
        // process.
        return app
    }

    @Provides
    @Singleton
    fun provideBuildInfo(): BuildConfigInfo {
        return BuildConfigInfo("4.1.2", "com.jalrevio.vidaplena.framinghamma")
    }

    @Provides
    @Singleton
    fun provideRepositoryRegisterFamily(api: API_KIDS): RegisterFamilyRepository {
        return RegisterFamilyRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryRegisterKid(api: API_KIDS): RegisterKidRepository {
        return RegisterKidRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryManageFamily(api: API_KIDS): ManageFamilyRepository {
        return ManageFamilyRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryKidsCheckin(api: API_KIDS): KidsCheckinRepository {
        return KidsCheckinRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryKidsCheckout(api: API_KIDS): KidsCheckoutRepository {
        return KidsCheckoutRepositoryImpl(api)
    }
}

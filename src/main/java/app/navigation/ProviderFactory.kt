/*
 * Returns a value chosen by kind: a saved-state view-model factory, fixed constants, reflected
 * SQLite methods, thread-misuse messages, a Retrofit API client or serial descriptors. Instances
 * are passed to lazy, as NavEntryHolder does, so the work runs on first read.
 */
package app.navigation

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.lifecycle.SavedStateViewModelFactory
import app.api.ApiInterceptor
import app.api.LocalApi
import app.compat.FactoryBuilder
import app.navcore.EntryInitializer
import app.serial.Descriptor
import app.serial.DescriptorBuilder
import app.serial.DescriptorImpl
import app.serial.DescriptorKind
import app.serialelements.ArrayElementSerializer
import app.serialelements.LiteralElementSerializer
import app.serialelements.NullElementSerializer
import app.serialelements.ObjectElementSerializer
import app.serialelements.PrimitiveElementSerializer
import app.sqlite.SqliteReflection
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/** Supplies one of several values, chosen by [kind]. */
class ProviderFactory(val kind: Int) : () -> Any? {

    /**
     * The owner argument is ignored; only kind matters.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> SavedStateViewModelFactory()
            1 -> {
                // Registers an EntryInitializer for SavedStateViewModel before building the
                // factory.
                val builder = FactoryBuilder(13)
                val initializer = EntryInitializer(11)
                builder.addInitializer(SavedStateViewModel::class, initializer)
                builder.build()
            }
            2 -> Unit
            3 -> true
            // Looks up the declared getThreadSession method on SQLiteDatabase and makes it
            // accessible. Any failure, such as the method being absent, yields null.
            4 -> {
                var method: Method? = null
                try {
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (e: Throwable) {
                }
                method
            }
            // Reads the cached thread-session method, then finds beginTransaction(int, listener,
            // int, CancellationSignal) on its return type. The result is null if any step is
            // missing or throws.
            5 -> {
                var method: Method? = null
                try {
                    val value = (SqliteReflection.threadSessionMethod as Lazy<*>).value as Method?
                    if (value != null) {
                        val returnType = value.returnType
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod(
                                "beginTransaction",
                                Int::class.javaPrimitiveType,
                                SQLiteTransactionListener::class.java,
                                Int::class.javaPrimitiveType,
                                CancellationSignal::class.java
                            )
                        }
                    }
                } catch (e: Throwable) {
                }
                method
            }
            // The messages embed the calling thread's name; for example, a call on thread main
            // gives "Must be called on a background thread, was called on main."
            6 -> "Must be called on a background thread, was called on " + Thread.currentThread().name + "."
            7 -> "Must be called on a blocking thread, was called on " + Thread.currentThread().name + "."
            8 -> "Must not be called on a main thread, was called on " + Thread.currentThread().name + "."
            // Every timeout is 1000 seconds, about 16.7 minutes. Requests go through
            // ApiInterceptor, and bodies are converted with Gson.
            9 -> {
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                val builder1 = builder.callTimeout(1000L, unit).connectTimeout(1000L, unit)
                    .readTimeout(1000L, unit).writeTimeout(1000L, unit).addInterceptor(ApiInterceptor())
                Retrofit.Builder().baseUrl("http://127.0.0.1").client(builder1.build())
                    .addConverterFactory(GsonConverterFactory.create()).build().create(LocalApi::class.java)
            }
            // Builds an object-kind descriptor named kotlin.Unit with no type parameters. Both
            // checks pass here, because the name is not blank and the kind is OBJECT, not CLASS.
            10 -> {
                val serialKind = DescriptorKind.OBJECT
                val typeParameters = emptyArray<Descriptor>()
                if ("kotlin.Unit".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (serialKind == DescriptorKind.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val builder = DescriptorBuilder("kotlin.Unit")
                DescriptorImpl("kotlin.Unit", serialKind, builder.elementNames.size, typeParameters.toList(), builder)
            }
            // Kinds 11 to 14, and any other value, return the descriptor of the matching element
            // serializer.
            11 -> NullElementSerializer.descriptor
            12 -> PrimitiveElementSerializer.descriptor
            13 -> LiteralElementSerializer.descriptor
            14 -> ObjectElementSerializer.descriptor
            else -> ArrayElementSerializer.descriptor
        }
    }
}

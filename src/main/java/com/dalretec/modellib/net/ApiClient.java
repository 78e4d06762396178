/*
 * Lazily builds one shared Retrofit instance, caches a proxy per service interface, and turns
 * enveloped responses into plain values or ApiError. Every request passes through intercept, which
 * sends the app's two hosts to NetConfig.domainUrl and adds auth headers. EnvelopeFactory parses
 * ApiResponse so data is typed only on success. ApiCallFactory lets service methods return ApiCall
 * by wrapping the RxJava Observable adapter. call and single then apply unwrap, turning any
 * nonzero code into an error.
 */
package com.dalretec.modellib.net;

import com.dalretec.modellib.data.model.ErrorButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.sdk.AppHelper;
import async.ApiCall;
import io.reactivex.Observable;
import io.reactivex.Single;
import net.ApiResponse;
import network.HandlerBus;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one HTTP client: Retrofit over OkHttp with Gson and RxJava 2. Requests for the app's hosts
 * go to NetConfig.domainUrl and carry the auth headers.
 */
public class ApiClient {
    /**
     * The same Gson backs the response converter and the errorData parsing in unwrap, so both go
     * through EnvelopeFactory and the same adapters.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new EnvelopeFactory()).create();
    /**
     * SERVICES holds one proxy per service interface, so repeated get calls return the same
     * instance.
     */
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    /**
     * Built on the first get and never rebuilt; host changes still apply because intercept reads
     * NetConfig.domainUrl on every request.
     */
    private static Retrofit retrofit;

    /**
     * synchronized so that two threads cannot both build retrofit or both create and store a proxy
     * for the same interface.
     */
    public static synchronized <T> T get(Class<T> service) {
        Object api = SERVICES.get(service);
        if (api == null) {
            if (retrofit == null) {
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ApiClient::intercept).build();
                // ApiCallFactory is registered before the RxJava factory so it claims ApiCall
                // return types first; it then reaches the RxJava adapter through nextCallAdapter,
                // which skips it.
                retrofit = new Retrofit.Builder()
                        .baseUrl("https://api.example/")
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(GSON))
                        .addCallAdapterFactory(new ApiCallFactory())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
            }
            // retrofit.create returns a dynamic proxy; cast back to T on return.
            api = retrofit.create(service);
            SERVICES.put(service, api);
        }
        return service.cast(api);
    }

    /**
     * Unwraps the envelope: code 0 emits data, any other code fails with ApiError (the global
     * codes are also posted to HandlerBus). Runs on the I/O scheduler, delivers on the main thread.
     */
    public static <T> ApiCall<T> call(Observable<ApiResponse<T>> source) {
        // unwrap runs on each emitted envelope; the ApiError it throws inside map reaches
        // subscribers as onError.
        return new ApiCall<>(source.map(ApiClient::unwrap)).applySchedulers();
    }

    public static <T> Single<T> single(Observable<ApiResponse<T>> source) {
        // The Observable is expected to emit one value; singleOrError errors if it completes empty
        // or emits more than one.
        return call(source).singleOrError();
    }

    /**
     * Example: code 202 with an errorData object posts 202 with the parsed ErrorButtonInfo to
     * HandlerBus, then throws ApiError(202, message); code -1 (missing code) only throws.
     */
    private static <T> T unwrap(ApiResponse<T> response) {
        if (response.code == 0) {
            return response.data;
        }
        switch (response.code) {
            case 200:
            case 201:
            case 303:
                HandlerBus.post(response.code, response.message);
                break;
            case 202:
                // When errorData is null, Gson's fromJson on a null element returns null, so null
                // is what gets posted.
                HandlerBus.post(202, GSON.fromJson(response.errorData, ErrorButtonInfo.class));
                break;
            case 207:
                HandlerBus.post(207, GSON.fromJson(response.errorData, ErrorDialogInfo.class));
                break;
            default:
                break;
        }
        // Reached for every nonzero code, including the posted ones, so callers always see the
        // failure as well.
        throw new ApiError(response.code, response.message);
    }

    /**
     * Only the two app hosts are rewritten and signed; any other host goes out unchanged and
     * without auth headers.
     */
    private static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (!"api.example".equals(url.host()) && !"app-server.example".equals(url.host())) {
            return chain.proceed(request);
        }
        // Parsed on each request; a malformed domainUrl makes HttpUrl.get throw
        // IllegalArgumentException, and the request fails.
        HttpUrl domain = HttpUrl.get(NetConfig.domainUrl);
        // Only scheme, host and port are replaced, while path and query are kept; for example, a
        // domainUrl with port 8443 sends the same path to that port.
        Request.Builder builder = request.newBuilder().url(url.newBuilder()
                .scheme(domain.scheme()).host(domain.host()).port(domain.port()).build());
        // Headers whose value is null are skipped because OkHttp rejects a null value; header()
        // replaces any existing header of the same name.
        for (Map.Entry<String, String> header : AppHelper.getAuthHeaders(null).entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }

    /**
     * Reads ApiResponse: data is parsed as the declared type only on success (a missing data
     * becomes an empty one, since a stream can't carry null); on error it is kept raw.
     */
    private static final class EnvelopeFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
            // Returning null for every other type lets Gson fall back to its normal adapters.
            if (type.getRawType() != ApiResponse.class) {
                return null;
            }
            // A raw ApiResponse with no type argument parses data as Object, which gives Gson's
            // generic maps and lists.
            final Type dataType = type.getType() instanceof ParameterizedType
                    ? ((ParameterizedType) type.getType()).getActualTypeArguments()[0] : Object.class;
            // getDelegateAdapter skips this factory, so writing goes through the default
            // reflective adapter and cannot recurse.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return (TypeAdapter<T>) new TypeAdapter<ApiResponse<Object>>() {
                @Override
                public void write(JsonWriter out, ApiResponse<Object> value) throws IOException {
                    delegate.write(out, (T) value);
                }

                @Override
                public ApiResponse<Object> read(JsonReader in) throws IOException {
                    // The body is read into a tree first so code can be checked before data is
                    // interpreted.
                    JsonObject json = gson.fromJson(in, JsonObject.class);
                    ApiResponse<Object> response = new ApiResponse<>();
                    // A missing code becomes -1, which counts as a failure.
                    response.code = json.has("code") ? json.get("code").getAsInt() : -1;
                    JsonElement message = json.get("message");
                    response.message = message == null || message.isJsonNull() ? null : message.getAsString();
                    JsonElement data = json.get("data");
                    // On failure, data is kept as a raw JsonElement in errorData, because its
                    // shape differs per code and unwrap parses it per case.
                    if (response.code != 0) {
                        response.errorData = data;
                        return response;
                    }
                    // Example: for ApiResponse<List<Gift>>, a null data becomes [] and yields an
                    // empty list; for a String it becomes ""; for ClubCreateInfo it becomes {} and
                    // yields an object with null fields.
                    if (data == null || data.isJsonNull()) {
                        Class<?> raw = TypeToken.get(dataType).getRawType();
                        data = Collection.class.isAssignableFrom(raw) ? new JsonArray()
                                : raw == String.class ? new JsonPrimitive("") : new JsonObject();
                    }
                    response.data = gson.fromJson(data, dataType);
                    return response;
                }
            };
        }
    }

    /**
     * ApiCall return types: the RxJava adapter's Observable, wrapped.
     */
    private static final class ApiCallFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Raw ApiCall or other return types give null, so Retrofit asks the next factory.
            if (getRawType(returnType) != ApiCall.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // Turns ApiCall<X> into Observable<X>, resolving wildcards to their upper bound, so
            // the RxJava factory sees a type it supports.
            Type observableType = TypeToken.getParameterized(Observable.class,
                    getParameterUpperBound(0, (ParameterizedType) returnType)).getType();
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Observable<Object>> rx =
                    (CallAdapter<Object, Observable<Object>>) retrofit.nextCallAdapter(this, observableType, annotations);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    // The body type is whatever the RxJava adapter resolved for Observable<X>.
                    return rx.responseType();
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    // Only wraps the adapted Observable; unwrap and schedulers are applied later,
                    // by call or by the caller.
                    return new ApiCall<>(rx.adapt(call));
                }
            };
        }
    }
}

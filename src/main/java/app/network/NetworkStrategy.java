package app.network;

import android.text.TextUtils;

import app.interceptor.StrategyInterceptor;

import app.coroutine.a0_2;
import app.coroutine.g_2;
import app.coroutine.r_2;
import app.coroutine.v_2;
import app.coroutine.z;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.json.y_2;

import rb.t_2;
import rb.u_2;
import rb.x_2;

import v8.i_2;

public abstract class NetworkStrategy {

    public final String strategyKey;

    /**
     * Returns the cached service for this strategy, building it through Retrofit on first use.
     */
    public final <T> T create(Class<T> cls) {
        String key = this.strategyKey;
        NetworkRegistry registry = NetworkRegistry.DEFAULT;
        i_2.f(key, "strategyKey");
        String cacheKey = key + "-" + cls.getName();
        HashMap<String, Object> instances = (HashMap) NetworkRegistry.instances;
        Object instance;
        if (instances.containsKey(cacheKey)) {
            instance = instances.get(cacheKey);
        } else {
            HashMap<String, StrategyEntry> strategies = (HashMap) NetworkRegistry.strategies;
            if (!strategies.containsKey(key)) {
                String message = i_2.k("can't find network strategy: ", key);
                throw new IllegalArgumentException(message.toString());
            }
            StrategyEntry entry = strategies.get(key);
            NetworkConfig config = (NetworkConfig) ((HashMap) NetworkRegistry.configs).get(key);
            if (config == null) {
                String message = i_2.k("config is null of the strategy: ", key);
                throw new IllegalArgumentException(message.toString());
            }
            u_2[] interceptors = {new StrategyInterceptor(entry)};
            x_2.a_2 clientBuilder = new x_2.a_2();
            dc.a_2 logging = new dc.a_2(new LogAdapter());
            clientBuilder.d.add(logging);
            logging.b = 4;
            int i = 0;
            while (i < 1) {
                u_2 interceptor = interceptors[i];
                i++;
                i_2.f(interceptor, "interceptor");
                clientBuilder.c.add(interceptor);
            }
            y_2.a_2 moshiBuilder = new y_2.a_2();
            q5.b adapterFactory = new q5.b();
            moshiBuilder.a.add(adapterFactory);
            y_2 moshi = new y_2(moshiBuilder);
            x_2 client = new x_2(clientBuilder);
            v_2 platform = v_2.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            converterFactories.add(new hc.a_2(moshi, false, false, false));
            boolean empty = TextUtils.isEmpty(config.baseUrl);
            t_2 baseUrl = null;
            if (!empty) {
                String url = config.baseUrl;
                Objects.requireNonNull(url, "baseUrl == null");
                t_2.a_2 urlBuilder = new t_2.a_2();
                urlBuilder.e(null, url);
                baseUrl = urlBuilder.b();
                List<String> segments = baseUrl.g;
                if (!"".equals(segments.get(segments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
            }
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            Executor executor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            g_2 defaultFactory = new g_2(executor);
            adapterFactories.addAll(platform.a ? Arrays.asList(new gc.c_2.a_2[]{gc.e_2.a, defaultFactory}) : Collections.singletonList(defaultFactory));
            ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            converters.add(new gc.a_2());
            converters.addAll(converterFactories);
            converters.addAll(platform.a ? Collections.singletonList(r_2.a) : Collections.emptyList());
            a0_2 retrofit = new a0_2(client, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories),
                    executor, false);
            if (!cls.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            ArrayDeque deque = new ArrayDeque<>(1);
            deque.add(cls);
            while (!deque.isEmpty()) {
                Class candidate = (Class) deque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(candidate.getName());
                    if (candidate != cls) {
                        builder.append(" which is an interface of ");
                        builder.append(cls.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(deque, candidate.getInterfaces());
            }
            if (retrofit.g) {
                v_2 currentPlatform = v_2.c;
                for (Method method : cls.getDeclaredMethods()) {
                    if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
            instance = Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new z(retrofit, cls));
            if (instance != null) {
                ((HashMap) NetworkRegistry.instances).put(cacheKey, instance);
            }
        }
        return (T) instance;
    }

    public NetworkStrategy(String strategyKey) {
        i_2.f(strategyKey, "strategyKey");
        this.strategyKey = strategyKey;
    }

    public NetworkStrategy(String strategyKey, int defaults) {
        this((defaults & 1) != 0 ? "Default" : strategyKey);
    }
}

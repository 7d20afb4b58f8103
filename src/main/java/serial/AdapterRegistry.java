/*
 * Holds global static registration state (type adapters, factories, prepended factories and an
 * error handler) and lazily builds one shared Gson from it. Registrations only take effect in
 * builders made afterwards, so changes after getGson has built the instance have no effect until
 * setGson replaces it. Calling setGson(null) makes the next getGson rebuild from the current
 * state.
 */
package serial;

import gh.FieldNamingPolicy;
import gh.Gson;
import gh.GsonBuilder;
import gh.TypeAdapterFactory;
import gh.g_2;
import gh.t_2;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ih.Excluder;
import jh.TypeAdapters;

import org.json.JSONArray;
import org.json.JSONObject;

import qh.ConstructorConstructor;

import rh.BigDecimalTypeAdapter;
import rh.BooleanTypeAdapter;
import rh.DoubleTypeAdapter;
import rh.FloatTypeAdapter;
import rh.IntegerTypeAdapter;
import rh.JsonArrayTypeAdapter;
import rh.JsonObjectTypeAdapter;
import rh.LongTypeAdapter;
import rh.StringTypeAdapter;

import sh.CollectionTypeAdapterFactory;
import sh.MapTypeAdapterFactory;
import sh.ReflectiveTypeAdapterFactory;

public final class AdapterRegistry {
    public static ErrorHandler              errorHandler;
    public static final HashMap<Type, g_2<?>> adapters = new HashMap<>(0);
    public static final List<TypeAdapterFactory> factories = new ArrayList<>();
    public static final List<t_2> prependFactories = new ArrayList<>();
    public static volatile Gson             gson;

    public static ErrorHandler getErrorHandler(){
        return errorHandler;
    }


    public static Gson getGson() {
        if (gson == null) {
            // This is double-checked locking: the volatile gson field lets other threads see a
            // fully built instance, and the second null check stops two threads from both building
            // one.
            synchronized (AdapterRegistry.class) { // gson Object ist static, daher mit der Klasse als Lock arbeiten
                if (gson == null) {
                    gson = createGsonBuilder().e();
                }
            }
        }
        return gson;
    }

    public static GsonBuilder createGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A new ConstructorConstructor is built for each builder from the current adapters map and
        // prependFactories list.
        ConstructorConstructor constructorConstructor = new ConstructorConstructor(adapters, true, prependFactories);
        // Built-in registrations cover String, the boxed and primitive forms of boolean, int,
        // long, float and double, BigDecimal, collections, reflective objects, maps, JSONObject
        // and JSONArray. They are always registered before any user factory.
        gsonBuilder
                .n(TypeAdapters.a(String.class, new StringTypeAdapter()))
                .n(TypeAdapters.b(boolean.class, Boolean.class, new BooleanTypeAdapter()))
                .n(TypeAdapters.b(int.class, Integer.class, new IntegerTypeAdapter()))
                .n(TypeAdapters.b(long.class, Long.class, new LongTypeAdapter()))
                .n(TypeAdapters.b(float.class, Float.class, new FloatTypeAdapter()))
                .n(TypeAdapters.b(double.class, Double.class, new DoubleTypeAdapter()))
                .n(TypeAdapters.a(BigDecimal.class, new BigDecimalTypeAdapter()))
                .n(new CollectionTypeAdapterFactory(constructorConstructor))
                .n(new ReflectiveTypeAdapterFactory(constructorConstructor, FieldNamingPolicy.IDENTITY, Excluder.h))
                .n(new MapTypeAdapterFactory(constructorConstructor, false))
                .n(TypeAdapters.a(JSONObject.class, new JsonObjectTypeAdapter()))
                .n(TypeAdapters.a(JSONArray.class, new JsonArrayTypeAdapter()));

        // User factories follow in the order they were added through addFactory.
        for (TypeAdapterFactory factory: factories) {
            gsonBuilder.n(factory);
        }
        return gsonBuilder;
    }

    public static void registerTypeAdapter(Type type, g_2<?> adapter) {
        adapters.put(type, adapter);
    }

    public static void addFactory(TypeAdapterFactory adapter) {
        factories.add(adapter);
    }

    public static void setErrorHandler(ErrorHandler errorHandler) {
        AdapterRegistry.errorHandler = errorHandler;
    }

    public static void setGson(Gson gson) {
        AdapterRegistry.gson = gson;
    }

    /**
     * Although this is an instance method, it changes the static list. Inserting at index 0 puts
     * the newest entry first: adding A then B gives [B, A]. A null argument is ignored.
     */
    public void addPrependFactory(t_2 priorityAdapter) {
        if (priorityAdapter == null) {
            return;
        }
        prependFactories.add(0, priorityAdapter);
    }

}

/*
 * fromJsonString parses the text, then inspects the TypeToken's type. A parameterized type goes to
 * construct with its raw class and first type argument. Any other type is taken as a Class and
 * goes through fromJsonObject. construct looks up the declared constructor with the requested
 * signature and makes it accessible, so private constructors work.
 */
package util;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds objects from JSON objects through their constructors: a plain class through its
 * (JSONObject) constructor, a class with a type argument, like ResponseBean<Foo>, through its
 * (JSONObject, Class) constructor, given Foo.
 */
public class JsonMapper {

    @SuppressWarnings("unchecked")
    public static <T> T fromJsonString(String json, TypeToken<T> typeToken) throws JSONException {
        JSONObject object = new JSONObject(json);
        Type type = typeToken.getType();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            // Only the first type argument is passed on, so for ResponseBean<Foo> the
            // constructor's Class parameter receives Foo.
            return (T) construct((Class<?>) parameterized.getRawType(), new Class<?>[]{JSONObject.class, Class.class},
                    object, parameterized.getActualTypeArguments()[0]);
        }
        return fromJsonObject(object, (Class<T>) type);
    }

    public static <T> T fromJsonObject(JSONObject object, Class<T> clazz) throws JSONException {
        // cast checks the built object against the class, though construct always builds exactly
        // clazz.
        return clazz.cast(construct(clazz, new Class<?>[]{JSONObject.class}, object));
    }

    /**
     * A JSONException of the constructor comes out as it is; a missing or failing constructor as
     * a JSONException naming the cause.
     */
    private static Object construct(Class<?> clazz, Class<?>[] parameterTypes, Object... args) throws JSONException {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof JSONException) {
                throw (JSONException) e.getCause();
            }
            // Any other failure inside the constructor, runtime exceptions included, becomes a
            // JSONException that carries only the cause's text.
            throw new JSONException(String.valueOf(e.getCause()));
        } catch (ReflectiveOperationException e) {
            throw new JSONException(e.toString());
        }
    }
}

/*
 * Wraps a class found by name, together with a value, so its static methods can be called without
 * linking against it. find loads the class. invoke picks the first public method whose name, arity
 * and argument types fit, then calls it with a null receiver. get returns the value the call
 * produced.
 */
package reflect

/** A class reached by name, or what a static call on it gave. */
class Reflector private constructor(private val type: Class<*>, private val value: Any?) {

  /**
   * Calls the static method name whose parameters take args (a boxed value fits its primitive,
   * null fits any object); the result, with its own class.
   */
  fun invoke(name: String, vararg args: Any?): Reflector {
    val method =
        type.methods.first { m ->
          m.name == name &&
              m.parameterTypes.size == args.size &&
              m.parameterTypes.indices.all { i ->
                args[i]?.let { m.parameterTypes[i].kotlin.javaObjectType.isInstance(it) }
                    ?: !m.parameterTypes[i].isPrimitive
              }
        }
    val result = method.invoke(null, *args)
    // Wrapping the result's runtime class lets a further invoke reach that class's static methods.
    // A null result falls back to the declared return type.
    return Reflector(result?.javaClass ?: method.returnType, result)
  }

  @Suppress("UNCHECKED_CAST") fun <T> get(): T = value as T

  fun toClass(): Class<*> = type

  companion object {
    /** The class of that name, or null when there is none. */
    fun find(className: String): Reflector? =
        try {
          Reflector(Class.forName(className), null)
        } catch (e: ClassNotFoundException) {
          null
        }
  }
}

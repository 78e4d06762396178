package com.bumptech.glide;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TypeRegistry {

  public final Map<Class<?>, Object> registeredTypes;

  public TypeRegistry(Builder builder) {
    // Unmodifiable copy of the builder's map.
    registeredTypes = Collections.unmodifiableMap(new HashMap<>(builder.registry));
  }

  /**
   * Matches the exact class only; subclasses of a registered class are not found.
   */
  public boolean isRegistered(Class<Object> clazz) {
    return registeredTypes.containsKey(clazz);
  }

  /**
   * The builder that can be used to construct unmodifiable {@link TypeRegistry} instances.
   */
  public static final class Builder {
    public final Map<Class<?>, Object> registry = new HashMap<>();

    public TypeRegistry build() {
      return new TypeRegistry(this);
    }
  }
}

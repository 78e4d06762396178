/*
 * Holds a transition option for a request builder and bases cloning, equality and hashing on that
 * single field. clone is a shallow Object.clone cast to the CHILD type, so subclasses get their
 * own type back without casting.
 */
package com.bumptech.glide;

import util.ObjectUtils;

public abstract class BaseRequestBuilder<CHILD extends BaseRequestBuilder<CHILD, TranscodeType>, TranscodeType> implements Cloneable {

  public transition.Transition<? super TranscodeType> transitionOptions = transition.NoTransition.getInstance();

  @SuppressWarnings("unchecked")
  @Override
  public final CHILD clone() {
    try {
      return (CHILD) super.clone();
    } catch (CloneNotSupportedException e) {
      // Wrapping in an unchecked exception keeps the throws clause off clone's signature.
      throw new RuntimeException(e);
    }
  }

  public final transition.Transition<? super TranscodeType> getTransitionOptions() {
    return this.transitionOptions;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof BaseRequestBuilder<?, ?>) {
      BaseRequestBuilder<?, ?> other = (BaseRequestBuilder<?, ?>) o;
      return ObjectUtils.isEqual(transitionOptions, other.transitionOptions);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash uses only transitionOptions, the same field equals compares, and a null transition
    // hashes to 0.
    return transitionOptions != null ? transitionOptions.hashCode() : 0;
  }
}

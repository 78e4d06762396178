/*
 * Narrows equality to other RequestBuilder instances and leaves field comparison and hashing to
 * BaseRequestBuilder.
 */
package com.bumptech.glide;

public final class RequestBuilder<TranscodeType> extends BaseRequestBuilder<RequestBuilder<TranscodeType>, TranscodeType> {
  @Override
  public boolean equals(Object o) {
    return o instanceof RequestBuilder<?> && super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }
}

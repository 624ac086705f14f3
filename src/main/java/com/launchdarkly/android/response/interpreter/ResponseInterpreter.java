package com.launchdarkly.android.response.interpreter;

import com.google.common.base.Function;

/**
 * Represents a way to interpret a {@link S}, and convert it to a {@link T}.
 *
 * @param <S> The type to extract a T from
 * @param <T> The type to return
 */
interface ResponseInterpreter<S, T> extends Function<S, T> {
}

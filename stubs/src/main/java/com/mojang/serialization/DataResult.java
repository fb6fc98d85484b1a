// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;
import java.util.Optional;
import java.util.function.*;
public sealed interface DataResult<R> {
  static <R> DataResult<R> success(R result) { return new Success<>(result); }
  static <R> DataResult<R> error(Supplier<String> message) { return new Error<>(message); }
  Optional<R> result();
  Optional<Error<R>> error();
  <R2> DataResult<R2> map(Function<? super R, ? extends R2> f);
  <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> f);
  R getOrThrow();
  record Success<R>(R value) implements DataResult<R> {
    public Optional<R> result() { return Optional.of(value); }
    public Optional<Error<R>> error() { return Optional.empty(); }
    public <R2> DataResult<R2> map(Function<? super R, ? extends R2> f) { return new Success<>(f.apply(value)); }
    public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> f) { return f.apply(value); }
    public R getOrThrow() { return value; }
  }
  /**
   * Holds only a message supplier, with no partial result or lifecycle as in DataFixerUpper's
   * Error, so map and flatMap keep just the message.
   */
  record Error<R>(Supplier<String> messageSupplier) implements DataResult<R> {
    public String message() { return messageSupplier.get(); }
    public Optional<R> result() { return Optional.empty(); }
    public Optional<Error<R>> error() { return Optional.of(this); }
    public <R2> DataResult<R2> map(Function<? super R, ? extends R2> f) { return new Error<>(messageSupplier); }
    public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> f) { return new Error<>(messageSupplier); }
    public R getOrThrow() { throw new IllegalStateException(message()); }
  }
}

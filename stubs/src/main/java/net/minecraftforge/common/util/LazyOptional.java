// Stand-in for Forge's LazyOptional.
package net.minecraftforge.common.util;

import java.util.function.*;

public class LazyOptional<T> {
    private final Supplier<T> supplier;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
    /**
     * Runs the supplier on every call, whereas Forge resolves it once and caches the result.
     */
    public void ifPresent(NonNullConsumer<? super T> consumer) { T value = supplier.get(); if (value != null) consumer.accept(value); }
}

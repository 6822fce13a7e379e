package callback;

import kotlin.jvm.functions.Function1;

/**
 * 单参回调（可直接当作 Kotlin 的 (T) -> R 传入）
 */
public interface ItemCallback<T, R> extends Function1<T, R> {

    @Override
    R invoke(T item);
}

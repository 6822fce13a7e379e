package callback;

import kotlin.jvm.functions.Function0;

/**
 * 无参回调（可直接当作 Kotlin 的 () -> T 传入）
 */
public interface ActionCallback<T> extends Function0<T> {

    @Override
    T invoke();
}

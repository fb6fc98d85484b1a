// Stand-in for Cobblemon's CancelableObservable.
package com.cobblemon.mod.common.api.reactive

import com.cobblemon.mod.common.api.events.Cancelable

class CancelableObservable<T : Cancelable> {
    val handlers = mutableListOf<(T) -> Unit>()

    fun subscribe(handler: (T) -> Unit) {
        handlers.add(handler)
    }

    inline fun postThen(event: T, ifCanceled: (T) -> Unit = {}, ifSucceeded: (T) -> Unit) {
        handlers.forEach { it(event) }
        if (event.isCanceled) ifCanceled(event) else ifSucceeded(event)
    }
}

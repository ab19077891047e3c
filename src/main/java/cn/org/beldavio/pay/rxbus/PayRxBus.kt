/*
 * One shared bus, created on first use, passes posted objects to subscribers, who pick events by
 * class through ofType.
 */
package cn.org.beldavio.pay.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * 基于 PublishSubject 的支付事件总线
 */
class PayRxBus {

    companion object {
        val instance: PayRxBus by lazy {
            PayRxBus()
        }
    }

    private var bus: Subject<Any>? = PublishSubject.create()

    /**
     * Subscribers added after a post never see it.
     */
    fun post(o: Any) {
        bus?.onNext(o)
    }

    fun <T> ofType(klass: Class<T>): Observable<T> {
        return bus?.ofType(klass)!!
    }
}

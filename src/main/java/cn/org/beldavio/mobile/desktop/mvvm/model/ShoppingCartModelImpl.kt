/*
 * Implements the cart model by two routes: server variants call the shopping-cart API from
 * ApiHelper, while local variants wrap serviceInfoDao work from the application daoSession in
 * Observable.create, so that work runs only on subscription. Every method subscribes on the io
 * scheduler and observes on the Android main thread, keeping database and network work off the UI
 * thread while delivering results on it. The class holds no fields of its own.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model

import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.mobile.desktop.LHHelper
import cn.org.beldavio.mobile.desktop.MyDeskTopApplication
import cn.org.beldavio.mobile.desktop.bean.shoppingcart.SCGoodEntity
import cn.org.beldavio.mobile.desktop.db.bean.ServiceInfo
import cn.org.beldavio.mobile.desktop.db.dao.ServiceInfoDao
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.net.request.UpdateGoodQuantityReq
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShoppingCartModelImpl : ShoppingCartModel {
    /**
     * Server counterpart of deleteOnId: it sends the id set to the cart API and leaves the local
     * table unchanged.
     */
    override fun batchDelete(ids: Set<String>): Observable<BaseResp<Any>> {
        return ApiHelper.instance.shoppingCartApi
                .batchDelete(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Deletes the local rows whose keys are in ids in one transaction. It emits 1 however many
     * keys matched, and a DAO exception reaches subscribers as onError.
     */
    override fun deleteOnId(ids: Set<String>): Observable<Int> {
        return Observable.create<Int> {
            //删除
            MyDeskTopApplication.getInstance().daoSession.serviceInfoDao.deleteByKeyInTx(ids)
            it.onNext(1)
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Local variant: it emits 1 when the row existed and was rewritten, and 0 when no row has that
     * id, so an unknown id yields a single 0 followed by completion.
     */
    override fun updateQuantity(id: String, quantity: Int): Observable<Int> {
        return Observable.create<Int> {
            val dao = MyDeskTopApplication.getInstance().daoSession.serviceInfoDao
            val serviceInfo = dao.load(id)
            if (serviceInfo != null) {
                // The new quantity must be set on the loaded entity before update, because update
                // writes the entity's current fields.
                serviceInfo.setQuantity(quantity)
                dao.update(serviceInfo)
                it.onNext(1)
            } else {
                it.onNext(0)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends goodsId, id, quantity and userId in one request body. Unlike the two-argument
     * overload, it does not touch the local DAO.
     */
    override fun updateQuantity(goodsId: String, id: String, quantity: Int, userId: String): Observable<BaseResp<Any>> {
        return ApiHelper.instance.shoppingCartApi
                .updateGoodQuantity(
                        UpdateGoodQuantityReq(
                                goodsId, id, quantity, userId
                        )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loadShoppingCartServices(type: Int): Observable<java.util.ArrayList<ServiceInfo>> {
        return Observable.create<java.util.ArrayList<ServiceInfo>> {
            val dao = MyDeskTopApplication.getInstance().daoSession.serviceInfoDao

            // Type 0 returns every row; any other value, for example 3, keeps only rows whose
            // ServiceType equals 3.
            val result = if (type == 0) {
                //返回全部数据
                dao.loadAll()
            } else {
                //返回对应type数据
                dao.queryBuilder().where(ServiceInfoDao.Properties.ServiceType.eq(type)).list()
            }
            // Copies the DAO result into a new ArrayList to match the declared return type,
            // emitting one snapshot.
            it.onNext(java.util.ArrayList<ServiceInfo>(result))
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The org id is read from LHHelper when this method is called, not when the Observable is
     * subscribed.
     */
    override fun loadShoppingCartServices(userid: String, deviceSn: String): Observable<BaseResp<List<SCGoodEntity>>> {
        return ApiHelper.instance.shoppingCartApi
                .getShoppingCartList(userid, deviceSn,LHHelper.getInstance().getOrgId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}

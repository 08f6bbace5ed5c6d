/*
 * Runs the home-page cache write as a coroutine step bound to a HomeViewModel and the page to
 * store. d and t each make a fresh copy bound to the continuation passed in. t then calls h at
 * once, so the JSON write into the view model's cacheName store under homeCacheKey finishes before
 * t returns.
 */
package app.main.viewmodel;

import app.extensions.JsonUtil;
import storage.KvStore;

import ba.t_2;

import com.belvitec.game.app.bean.HomePageBean;

import k8.m_2;

import u8.p_2;

@q8.e_2(c = "com.belvitec.game.app.ui.main.viewmodel.HomeViewModel$saveToCache$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveToCacheContinuation extends q8.h_2 implements p_2 {
    public final HomeViewModel this$0;
    public final HomePageBean $bean;

    @Override
    public final o8.d_2<m_2> d(Object obj, o8.d_2<?> continuation) {
        return (o8.d_2<m_2>) (o8.d_2) new SaveToCacheContinuation(this.this$0, this.$bean, (o8.d_2) continuation);
    }

    public SaveToCacheContinuation(HomeViewModel homeViewModel, HomePageBean homePageBean, o8.d_2<? super SaveToCacheContinuation> continuation) {
        super(2, (o8.d_2) continuation);
        this.this$0 = homeViewModel;
        this.$bean = homePageBean;
    }

    @Override
    public final Object h(Object obj) {
        t_2.j0(obj);
        // 将首页数据序列化为 JSON 后写入缓存
        KvStore.INSTANCE.open(this.this$0.cacheName).put(this.this$0.homeCacheKey, JsonUtil.INSTANCE.adapter(HomePageBean.class).toJson(this.$bean));
        return m_2.a;
    }

    @Override
    public Object t(Object obj, Object obj2) {
        // The first argument is ignored; only the continuation is kept.
        o8.d_2 continuation = (o8.d_2) obj2;
        SaveToCacheContinuation next = new SaveToCacheContinuation(this.this$0, this.$bean, continuation);
        m_2 unit = m_2.a;
        next.h(unit);
        return unit;
    }
}

package app.rebate;

import androidx.lifecycle.j0_2;

import ba.h_2;

import com.belvitec.game.app.bean.RebatePageBean;

import k8.e_2;

import kb.a0_2;

import app.flow.j_2;
import app.flow.o;

import wa.d_2;

public final class RebateViewModel extends j0_2 {

    public final j_2<RebatePageBean> rebateChannel = a0_2.c(0, 0, null, 7);
    public final o<RebatePageBean> rebateFlow = h_2.l(rebateChannel);
    public final e_2 api = d_2.b(ApiFactory.INSTANCE);
}

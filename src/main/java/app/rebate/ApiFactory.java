package app.rebate;

import app.data.detail.SaveCardSourceHolder;

import u8.a_2;

import v8.k_2;

public final class ApiFactory extends k_2 implements a_2 {

    public static final ApiFactory INSTANCE = new ApiFactory();

    @Override
    public Object e() {
        return new SaveCardSourceHolder();
    }

    public ApiFactory() {
        super(0);
    }
}

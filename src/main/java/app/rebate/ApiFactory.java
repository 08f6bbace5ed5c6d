package app.rebate;

import app.data.detail.SaveCardSourceHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ApiFactory extends Lambda<SaveCardSourceHolder> implements Function0<SaveCardSourceHolder> {

    public static final ApiFactory INSTANCE = new ApiFactory();

    @Override
    public SaveCardSourceHolder invoke() {
        return new SaveCardSourceHolder();
    }

    public ApiFactory() {
        super(0);
    }
}

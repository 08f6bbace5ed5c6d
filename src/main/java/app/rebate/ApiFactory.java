/*
 * Zero-argument function that creates a new GameApiHolder on every invoke. RebateViewModel uses it
 * as the initializer of its lazy api field.
 */
package app.rebate;

import app.data.detail.GameApiHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ApiFactory extends Lambda<GameApiHolder> implements Function0<GameApiHolder> {

    public static final ApiFactory INSTANCE = new ApiFactory();

    @Override
    public GameApiHolder invoke() {
        return new GameApiHolder();
    }

    public ApiFactory() {
        // An arity of 0 matches Function0, which takes no arguments.
        super(0);
    }
}

/*
 * Callback that receives the Economize item whose row button was tapped.
 */
package app.savecard;

import com.belvitec.game.app.bean.Economize;

public interface EconomizeListener {
    void onEconomizeSelected(final Economize economize);
}

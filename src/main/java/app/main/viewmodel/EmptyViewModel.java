package app.main.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Adds no fields or methods of its own to j0_2.
 */
public final class EmptyViewModel extends ViewModel {

}

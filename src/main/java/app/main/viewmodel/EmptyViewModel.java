package app.main.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Adds no fields or methods of its own to ViewModel.
 */
public final class EmptyViewModel extends ViewModel {

}

package app.main.viewmodel;

import androidx.lifecycle.j0_2;

/**
 * Adds no fields or methods of its own to j0_2.
 */
public final class EmptyViewModel extends j0_2 {

}

package app.exec;

import androidx.lifecycle.x_2;

/**
 * Extends x_2 and adds a getter for a BackPressedDispatcher.
 */
public interface OnBackPressedOwner
extends x_2 {
    public BackPressedDispatcher getOnBackPressedDispatcher();
}

package app.exec;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;

/**
 * Extends OnBackPressedDispatcherOwner, a LifecycleOwner with a getter for an OnBackPressedDispatcher.
 */
public interface OnBackPressedOwner
extends OnBackPressedDispatcherOwner {
    public OnBackPressedDispatcher getOnBackPressedDispatcher();
}

package binding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the *_ViewBinding classes: drops a second click until the main looper has run
 * once, then calls doClick.
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}

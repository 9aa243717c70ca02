/*
 * Abstract base that the shown view models extend in place of ViewModel directly.
 */
package app.autoreply.jobs;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}

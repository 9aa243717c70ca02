package app.autoreply.jobs;

import androidx.lifecycle.b0_2;

/**
 * Shared base for these view models. It adds no members.
 */
public abstract class BaseViewModel extends b0_2 {
}

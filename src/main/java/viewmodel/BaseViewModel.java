package viewmodel;

import androidx.databinding.BaseObservable;

/**
 * Base of the data-bound view models: an observable whose bound views refresh on notifyChange().
 */
public class BaseViewModel extends BaseObservable {
}

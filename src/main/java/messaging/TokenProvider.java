/*
 * Declares a string token read directly or fetched as a Task, plus listener registration.
 */
package messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    interface TokenListener {
    }

    String getToken();

    @NonNull
    Task<String> fetchToken();

    void addListener(TokenListener listener);
}

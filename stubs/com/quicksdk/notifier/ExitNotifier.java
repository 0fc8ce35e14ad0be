// Stand-in for the channel SDK (sign-in and billing, served by no registry).
package com.quicksdk.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}

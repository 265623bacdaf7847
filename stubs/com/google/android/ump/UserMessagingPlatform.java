// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here: no
// network; no consent form is required and no privacy-options form exists.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    /** No form is required here, so the listener hears at once that nothing went wrong. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // No form ever shows; the real SDK may show one first.
        listener.onConsentFormDismissed(null);
    }

    /** No privacy-options form exists here, so the listener gets an error that says so. */
    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(0, "No privacy options form is available."));
    }
}

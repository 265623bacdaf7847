// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here: no
// network; no consent form is required and no privacy-options form exists.
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}

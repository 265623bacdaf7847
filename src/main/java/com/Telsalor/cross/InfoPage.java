/*
 * Shows an info screen whose WebView loads a privacy policy page, with an Up button that closes
 * the screen and a menu entry that reopens the consent SDK's privacy options form. Window insets
 * pad the root layout so its content stays clear of the system bars.
 */
package com.Telsalor.cross;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ump.UserMessagingPlatform;

import java.util.Objects;

public class InfoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);

        // requireNonNull throws if the activity's theme provides no action bar, so this screen
        // needs a theme that has one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        View rootLayout = findViewById(R.id.infoRootLayout);
        // Only top and bottom insets are applied, with left and right padding forced to 0. The
        // insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Apply top and bottom padding to avoid system bars
            v.setPadding(0, systemBars.top, 0, systemBars.bottom);
            return windowInsets;
        });

        WebView myWebView = findViewById(R.id.privacy);
        myWebView.loadUrl("https://www.policy-pages.example/privacy/");
        final WebSettings settings = myWebView.getSettings();
        // Scripts in the loaded page run only because JavaScript is switched on in this WebView's
        // settings.
        settings.setJavaScriptEnabled(true);

        // Get the support action bar
        ActionBar actionBar = getSupportActionBar();

        // Enable the Up button
        actionBar.setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Finishing the activity returns the user to whichever screen started it. Returning true tells
     * AppCompat the navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Handle the Up button click here
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id =  item.getItemId();
        // If privacy is clicked, show privacy options form.
        if (id == R.id.ChangePolicyButton) {


            // Handle the privacy policy.
            UserMessagingPlatform.showPrivacyOptionsForm(
                    this,
                    formError -> {
                        // The callback also runs with a null error when the form closes normally,
                        // so only real errors produce a toast.
                        if (formError != null){
                            Toast.makeText(this, formError.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        }

                    });
            return true;
        }


        // Items other than the privacy entry fall through to the default handling, and its result
        // says whether a superclass consumed them.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflate the menu
        getMenuInflater().inflate(R.menu.privacy_menu, menu);
        // privacy_menu supplies the ChangePolicyButton item that onOptionsItemSelected handles.
        return super.onCreateOptionsMenu(menu);
    }

}
